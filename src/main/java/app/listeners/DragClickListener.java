/*
 * Handles the save tap on the drag screen: it clears running animations, plays the click sound,
 * fades the save button and then asks the activity to show an ad and finish.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.DragActivity;

public class DragClickListener implements View.OnClickListener {
    public final DragActivity activity;

    public DragClickListener(DragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.saveButton.startAnimation(activity.fadeAnimation);
        activity.showAdAndFinish();
    }
}
