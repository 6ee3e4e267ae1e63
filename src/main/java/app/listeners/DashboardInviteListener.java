/*
 * On click, plays the click sound, slides the image view given at construction, dismisses the
 * dashboard dialog and starts InviteActivity with the default transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.InviteActivity;

public class DashboardInviteListener implements View.OnClickListener
{
    public final DashboardActivity activity;
    /**
     * The view that gets the slide animation. onClick ignores the View it receives and animates
     * this one.
     */
    public final ImageView view;

    public DashboardInviteListener(DashboardActivity hostActivity, ImageView clickedView)
    {
        this.activity = hostActivity;
        this.view = clickedView;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.view.startAnimation(this.activity.slideAnimation);
        this.activity.dialog.dismiss();
        Intent intent = new Intent(this.activity.getBaseContext(), InviteActivity.class);
        this.activity.startActivity(intent);
    }
}
