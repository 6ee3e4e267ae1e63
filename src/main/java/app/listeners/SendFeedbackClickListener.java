/*
 * Checks the subject and comment fields and, when both have text, opens an email chooser with a
 * plain-text feedback message for the support mailbox. The subject is checked before the comment,
 * so one click shows at most one field error. The app's email_feedback string is appended to the
 * body as a signature.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DashboardActivity;

public class SendFeedbackClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final EditText commentField;
    public final EditText subjectField;

    public SendFeedbackClickListener(DashboardActivity activity, EditText commentField, EditText subjectField) {
        this.activity = activity;
        this.commentField = commentField;
        this.subjectField = subjectField;
    }

    @Override
    public void onClick(View view) {
        activity.firstButton.startAnimation(activity.slideAnimation);

        // Read once before the checks, so the same text is checked and then used for the body.
        String feedback_msg = commentField.getText().toString();
        if (TextUtils.isEmpty(subjectField.getText().toString())) {
            subjectField.setError("Subject cannot be Empty");
        } else if (TextUtils.isEmpty(feedback_msg)) {
            commentField.setError("Comment cannot be Empty");
        } else {
            // For the comment "Nice", the body becomes "Nice", then three newlines, then the
            // email_feedback text.
            String signature = "\n\n\n" + activity.getResources().getString(R.string.email_feedback);
            feedback_msg = feedback_msg + signature;

            String[] to = {"support@mail.example"};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");
            // EXTRA_EMAIL takes an array of recipient addresses; here the array holds a single
            // address.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectField.getText().toString());
            emailIntent.putExtra(Intent.EXTRA_TEXT, feedback_msg);

            try {
                // The chooser lets the user pick the app that sends; if no activity can be
                // started, a short toast is shown instead.
                activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
