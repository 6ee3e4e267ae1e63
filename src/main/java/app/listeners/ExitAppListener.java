/*
 * Leaves the app from the dashboard. It plays the click sound and dismisses the dialog, then
 * finishes this activity and, through finishAffinity, the activities below it in the task that
 * share its affinity.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class ExitAppListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public ExitAppListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.dialog.dismiss();
        this.activity.finish();
        this.activity.finishAffinity();
    }
}
