/*
 * Dismisses the dashboard dialog and opens this app's store listing. It first tries a market: URI,
 * which works only if some installed app can handle it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class RateAppListener implements View.OnClickListener
{
    public final DashboardActivity activity;
    /**
     * The context used to start the store activity. It is separate from the activity whose dialog
     * and package name are used.
     */
    public final Context context;

    public RateAppListener(DashboardActivity hostActivity, Context hostContext)
    {
        this.activity = hostActivity;
        this.context = hostContext;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.dialog.dismiss();
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser, as RateAppClickListener does.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }
}
