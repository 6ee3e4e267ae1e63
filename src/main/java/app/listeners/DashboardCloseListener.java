/*
 * Closes the dashboard's current dialog after the click sound. The dialog is read from the
 * activity at click time, so it must exist by then.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class DashboardCloseListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public DashboardCloseListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.dialog.dismiss();
    }
}
