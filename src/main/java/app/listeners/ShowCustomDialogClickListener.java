/*
 * Shows the dashboard's feedback dialog. After the click feedback it inflates the dialog layout,
 * looks up two buttons and two text fields, and attaches the cancel and send listeners before
 * showing the dialog. The dialog and both buttons go into the activity's fields, so each click
 * replaces the ones stored by an earlier click.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DashboardActivity;

public class ShowCustomDialogClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public ShowCustomDialogClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void onClick(View v) {

        activity.playOneShot("click.mp3");
        activity.clearAnimations();
        activity.playButton.startAnimation(activity.slideAnimation);

        activity.dialog = new Dialog(activity);
        activity.dialog.setContentView(R.layout.dialog_feedback);

        activity.secondButton = activity.dialog.findViewById(R.id.second_button);
        activity.firstButton = activity.dialog.findViewById(R.id.first_button);
        final EditText mobilenumber = activity.dialog.findViewById(R.id.et_mobile);
        // The send listener receives message before mobilenumber, the reverse of the order in
        // which they are looked up here.
        final EditText message = activity.dialog.findViewById(R.id.et_email);

        activity.secondButton.setOnClickListener(new CancelFeedbackClickListener(activity));
        activity.firstButton.setOnClickListener(new SendFeedbackClickListener(activity, message, mobilenumber));
        // Making the window background transparent lets the layout's own background show instead
        // of the default dialog frame.
        WindowUtils.setBackgroundColor(Color.TRANSPARENT, activity.dialog
                .getWindow());
        // Display the custom alert dialog on interface
        activity.dialog.show();

    }
}
