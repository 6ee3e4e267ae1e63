/*
 * On click, clears the other animations, plays the click sound, animates the save button and calls
 * showAdThenFinish on the activity.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.FrameActivity;

public class OpenDialogClickListener implements View.OnClickListener {
    public final FrameActivity activity;

    public OpenDialogClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.saveButton.startAnimation(activity.animation);
        activity.showAdThenFinish();
    }
}
