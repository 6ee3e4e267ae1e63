/*
 * On a click, starts activity.slideAnimation on secondButton and dismisses activity.dialog,
 * reading both from the DashboardActivity it was given.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class CancelFeedbackClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public CancelFeedbackClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the other handlers, this plays no click sound and resets no animations; the dialog
     * must not be null.
     */
    @Override
    public void onClick(View view) {
        activity.secondButton.startAnimation(activity.slideAnimation);
        activity.dialog.dismiss();
    }
}
