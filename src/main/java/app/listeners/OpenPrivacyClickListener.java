/*
 * Opens PrivacyActivity from the dashboard after the click sound, clearing animations and sliding
 * the share button. Unlike the frame and sticker launchers, it builds the Intent from the activity
 * itself rather than from its base context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.PrivacyActivity;

public class OpenPrivacyClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public OpenPrivacyClickListener(DashboardActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.playOneShot("click.mp3");
        activity.clearAnimations();
        activity.shareButton
                .startAnimation(activity.slideAnimation);

        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity, because the override applies to the transition that was just
        // started.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
