package app.listeners;

import app.adapters.FrameCallbacks;

import com.priririo.birthdaywish.activity.FrameActivity;

/**
 * Keeps the frame activity for FrameCallbacks. No methods are declared here.
 */
public class FramePermissionListener implements FrameCallbacks.Callback
{
    public final FrameActivity activity;

    public FramePermissionListener(FrameActivity frameActivity)
    {
        this.activity = frameActivity;
    }
}
