/*
 * Handles the customize screen's done button: after the click sound, it animates saveButton with
 * the shared animation and calls the activity's showAdThenFinish.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

public class InvitecustomizeDoneListener implements View.OnClickListener
{
    public final InvitecustomizeActivity activity;

    public InvitecustomizeDoneListener(InvitecustomizeActivity invitecustomizeActivity)
    {
        this.activity = invitecustomizeActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.saveButton.startAnimation(this.activity.animation);
        this.activity.showAdThenFinish();
    }
}
