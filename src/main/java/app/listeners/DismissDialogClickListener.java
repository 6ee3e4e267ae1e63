package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.Mainstickeractivity;

/**
 * Closes the activity's dialog on click, after playing the click sound and the zoom animation on
 * the close button.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final Mainstickeractivity activity;

    public DismissDialogClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playOneShot("click.mp3");
        activity.clearButtonAnimations();
        activity.close.startAnimation(activity.animZoomIn);
        // The dialog field must already be set, since dismiss is called on it directly.
        activity.dialog.dismiss();
    }
}
