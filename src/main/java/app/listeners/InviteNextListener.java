/*
 * Handles the invite screen's next button: after the click sound, it animates saveButton with the
 * shared animation and calls the activity's showAdThenFinish.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.InviteActivity;

public class InviteNextListener implements View.OnClickListener
{
    public final InviteActivity activity;

    public InviteNextListener(InviteActivity inviteActivity)
    {
        this.activity = inviteActivity;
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
