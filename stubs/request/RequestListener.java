// Stand-in for Glide's RequestListener: told how an image load ended; true means it handled the result.
package request;

import engine.LoadException;

import load.DataSource;

import target.Target;

public interface RequestListener {
    boolean onLoadFailed(LoadException e, Object model, Target target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
