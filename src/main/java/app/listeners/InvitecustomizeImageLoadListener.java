/*
 * Implements request.RequestListener for the invitation editor. Every ready resource and every
 * load failure is answered with false, and since the class keeps no state, one instance can serve
 * any number of requests.
 */
package app.listeners;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

/**
 * Load callbacks with no effect: both return false and the activity argument is not kept.
 */
public class InvitecustomizeImageLoadListener implements request.RequestListener {
    public InvitecustomizeImageLoadListener(InvitecustomizeActivity activity) {

    }

    @Override
    public boolean onResourceReady(Object resource, Object model, target.Target target, load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(engine.LoadException e, Object model, target.Target target, boolean isFirstResource) {
        return false;
    }
}
