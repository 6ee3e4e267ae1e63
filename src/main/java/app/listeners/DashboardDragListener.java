package app.listeners;

import android.content.Intent;
import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.DragActivity;

/**
 * Handles a dashboard click: plays the click sound, clears running animations, slides
 * cardImageView2 and opens DragActivity with a custom transition.
 */
public class DashboardDragListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public DashboardDragListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.clearAnimations();
        this.activity.cardImageView2.startAnimation(this.activity.slideAnimation);
        Intent intent = new Intent(this.activity.getBaseContext(), DragActivity.class);
        this.activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to replace the default
        // transition for this launch. The ids are the enter and exit animations.
        this.activity.overridePendingTransition(2130771994, 2130771995);
    }
}
