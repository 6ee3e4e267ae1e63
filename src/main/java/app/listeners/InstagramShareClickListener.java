/*
 * On click, plays the click sound and a button animation, then hands the item at the stored
 * position to the activity's shareToApp, together with the Instagram package name and label.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.Mainstickeractivity;

public class InstagramShareClickListener implements View.OnClickListener {
    public final Mainstickeractivity activity;
    /**
     * Index of the item to share, fixed when the listener is built.
     */
    public final int position;

    public InstagramShareClickListener(Mainstickeractivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.playOneShot("click.mp3");
        activity.clearButtonAnimations();
        activity.whatsapp.startAnimation(activity.animZoomIn);

        Mainstickeractivity.shareToApp(activity, "com.instagram.android", "Instagram ", position);
    }
}
