package app.listeners;

import request.RequestListener;

import com.priririo.birthdaywish.activity.InviteActivity;

import target.Target;

import load.DataSource;

import engine.LoadException;

/**
 * Receives image load results for the requests made by InviteFrameItemCallback. Both callbacks
 * return false and keep no state, and the constructor does not store the InviteActivity it is
 * given.
 */
public class InviteGlideListener implements RequestListener
{
    public InviteGlideListener(InviteActivity inviteActivity)
    {
    }

    // resource loaded
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource)
    {
        return false;
    }

    // load failed
    @Override
    public boolean onLoadFailed(LoadException e, Object model, Target target, boolean isFirstResource)
    {
        return false;
    }
}
