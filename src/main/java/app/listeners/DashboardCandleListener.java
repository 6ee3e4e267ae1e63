/*
 * Handles a dashboard click: it plays the click sound, clears running animations, slides
 * mainImageView and then opens CandleActivity with a custom transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.priririo.birthdaywish.activity.CandleActivity;
import com.priririo.birthdaywish.activity.DashboardActivity;

public class DashboardCandleListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public DashboardCandleListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.clearAnimations();
        this.activity.mainImageView.startAnimation(this.activity.slideAnimation);
        Intent intent = new Intent(this.activity.getBaseContext(), CandleActivity.class);
        this.activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to replace the default
        // transition for this launch. The two resource ids are the enter and exit animations.
        this.activity.overridePendingTransition(2130771994, 2130771995);
    }
}
