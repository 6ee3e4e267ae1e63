/*
 * Runs after the logo screen to open the dashboard: it starts DashboardActivity and then finishes
 * the logo activity, so Back does not return to the logo.
 */
package app.listeners;

import android.content.Intent;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.LogoActivity;

public class LogoLaunchRunnable implements Runnable {
    public final LogoActivity activity;

    public LogoLaunchRunnable(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity.getBaseContext(), DashboardActivity.class);
        activity.startActivity(i);
        activity.finish();

//animate
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
