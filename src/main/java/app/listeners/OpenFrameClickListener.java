/*
 * Opens FrameActivity from the dashboard: it plays the click sound, clears animations, slides the
 * rated image view and then starts the frame screen with a push-left transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.FrameActivity;

public class OpenFrameClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public OpenFrameClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playOneShot("click.mp3");
        activity.clearAnimations();
        // The animation runs on ratedImageView rather than on the tapped view v, so the feedback
        // appears there whichever view this listener is attached to.
        activity.ratedImageView.startAnimation(activity.slideAnimation);
        Intent intent = new Intent(activity.getBaseContext(), FrameActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
