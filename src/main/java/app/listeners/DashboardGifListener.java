/*
 * Opens Mainstickeractivity for the gif category. Before that it plays the click sound, clears
 * animations and slides cardImageView3, and the launch uses the same custom transition as the
 * other dashboard tiles.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.Mainstickeractivity;

public class DashboardGifListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public DashboardGifListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.clearAnimations();
        this.activity.cardImageView3.startAnimation(this.activity.slideAnimation);
        Intent intent = new Intent(this.activity.getBaseContext(), Mainstickeractivity.class);
        // The extras are keyed sourcecount and category. Here they are 9 and gif, where
        // DashboardGreetingsListener sends 28 and greetings to the same activity.
        intent.putExtra("sourcecount", 9);
        intent.putExtra("category", "gif");
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(2130771994, 2130771995);
    }
}
