/*
 * Opens this app's store listing on click. It tries the market: scheme first and falls back to a
 * web address when no app handles that scheme.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public RateAppClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playOneShot("click.mp3");
        activity.clearAnimations();
        activity.rateButton.startAnimation(activity.slideAnimation);

        // The package name comes from the running app, so the link always points at the listing of
        // the installed package.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task entry.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps" +
                            "/details?id=").append(activity.getPackageName()).toString())));
        }
    }
}
