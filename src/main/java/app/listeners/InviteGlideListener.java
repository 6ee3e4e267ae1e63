package app.listeners;

import android.graphics.drawable.Drawable;

import c2.b_2;

import com.priririo.birthdaywish.activity.InviteActivity;

import d2.f_2;

import j1.a_2;

import m1.n_2;

/**
 * Listener set on the frame image request in InviteFrameItemCallback. Both callbacks return false
 * and take no other action.
 */
public class InviteGlideListener implements b_2
{
    public InviteGlideListener(InviteActivity inviteActivity)
    {
    }

    // resource loaded
    @Override
    public boolean a(Object resource, Object model, f_2 target, a_2 dataSource, boolean isFirstResource)
    {
        Drawable drawable = (Drawable) resource;
        return false;
    }

    // load failed
    @Override
    public boolean b(n_2 e, Object model, f_2 target, boolean isFirstResource)
    {
        return false;
    }
}
