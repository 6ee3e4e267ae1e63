/*
 * Shares the sticker at the position fixed at construction to one target app. It plays the click
 * sound, resets the button animations, zooms the facebook button and calls
 * Mainstickeractivity.shareToApp with that app's package name and a label.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.Mainstickeractivity;

public class StickerFacebookListener implements View.OnClickListener
{
    public final Mainstickeractivity activity;
    /**
     * Fixed when the listener is created, so every click shares the same item.
     */
    public final int position;

    public StickerFacebookListener(Mainstickeractivity mainActivity, int sourcePosition)
    {
        this.activity = mainActivity;
        this.position = sourcePosition;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.clearButtonAnimations();
        this.activity.facebook.startAnimation(this.activity.animZoomIn);
        Mainstickeractivity.shareToApp(this.activity, "com.facebook.katana", "Facebook ", this.position);
    }
}
