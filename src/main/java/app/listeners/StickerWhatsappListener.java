/*
 * Shares the sticker at the position fixed at construction to one target app. It plays the click
 * sound, resets the button animations, zooms the share button and calls
 * Mainstickeractivity.shareToApp with that app's package name and a label.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.Mainstickeractivity;

public class StickerWhatsappListener implements View.OnClickListener
{
    public final Mainstickeractivity activity;
    /**
     * Fixed when the listener is created, so every click shares the same item.
     */
    public final int position;

    public StickerWhatsappListener(Mainstickeractivity mainActivity, int sourcePosition)
    {
        this.activity = mainActivity;
        this.position = sourcePosition;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.clearButtonAnimations();
        this.activity.share.startAnimation(this.activity.animZoomIn);
        Mainstickeractivity.shareToApp(this.activity, "com.whatsapp", "Whatsapp ", this.position);
    }
}
