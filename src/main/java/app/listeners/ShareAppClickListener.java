/*
 * On click, shares a plain-text invitation with this app's store link through the system chooser.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class ShareAppClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public ShareAppClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.moreButton.startAnimation(activity.slideAnimation);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is appended to the store address, so the invitation points at the
        // listing of the running app.
        intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("Invite you to install this app : " +
                "https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString());
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }
}
