/*
 * Opens the sticker screen from the dashboard after the usual click feedback, passing a sticker
 * count and a category name as Intent extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.Mainstickeractivity;

public class OpenStickersClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public OpenStickersClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playOneShot("click.mp3");
        activity.clearAnimations();
        activity.shareImageView.startAnimation(activity.slideAnimation);
        Intent intent = new Intent(activity.getBaseContext(), Mainstickeractivity.class);
        // The extra keys are plain strings, so the receiving activity must read exactly
        // "sourcecount" and "category" to get 60 and "stickers".
        intent.putExtra("sourcecount", 60);
        intent.putExtra("category", "stickers");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
