package app.listeners;

import com.priririo.birthdaywish.activity.Mainstickeractivity;

import engine.LoadException;

import load.DataSource;

import request.RequestListener;

import target.Target;

/**
 * Image request listener that takes no action on either outcome; both callbacks return false.
 */
public class ImageLoadListener implements RequestListener {

    /**
     * The activity argument is not stored.
     */
    public ImageLoadListener(Mainstickeractivity mainstickeractivity) {
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object aDrawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
