/*
 * Dismisses the dashboard's current dialog on click. Unlike DashboardCloseListener, it plays no
 * click sound.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class DashboardDismissListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public DashboardDismissListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.dialog.dismiss();
    }
}
