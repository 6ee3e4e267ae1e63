/*
 * Handles a dashboard click by building a new Dialog from dialog_choose and storing it in
 * activity.dialog, where other handlers can reach it. The order matters. The click sound and the
 * animation reset come first. The content view must be set before findViewById can find the two
 * images. show is called last, after the window background has been made transparent.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DashboardActivity;

/**
 * Opens a dialog with two images. One leads to InviteActivity and the other to
 * InvitecustomizeActivity.
 */
public class DashboardInviteChoiceListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public DashboardInviteChoiceListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.playOneShot("click.mp3");
        this.activity.clearAnimations();
        // This starts after clearAnimations, so it is the only button animation running.
        this.activity.cardImageView4.startAnimation(this.activity.slideAnimation);
        this.activity.dialog = new Dialog(this.activity);
        // Both image IDs below must exist in this layout, or findViewById returns null and
        // setOnClickListener throws.
        this.activity.dialog.setContentView(R.layout.dialog_choose);
        ImageView imageInvite = this.activity.dialog.findViewById(R.id.choose_invite);
        ImageView imageCustomize = this.activity.dialog.findViewById(R.id.choose_customize);
        imageInvite.setOnClickListener(new DashboardInviteListener(this.activity, imageInvite));
        imageCustomize.setOnClickListener(new DashboardCustomizeListener(this.activity, imageCustomize));
        // This dialog stays cancelable and sized by its layout, unlike the frame pickers.
        WindowUtils.setBackgroundColor(Color.TRANSPARENT, this.activity.dialog.getWindow());
        this.activity.dialog.show();
        this.activity.overridePendingTransition(2130771994, 2130771995);
    }
}
