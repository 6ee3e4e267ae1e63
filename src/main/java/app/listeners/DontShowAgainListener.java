/*
 * Stores a true dontshowagain flag through the given preferences editor, then dismisses the
 * dashboard dialog.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;

public class DontShowAgainListener implements View.OnClickListener
{
    public final DashboardActivity activity;
    public final SharedPreferences.Editor editor;

    public DontShowAgainListener(DashboardActivity activity, SharedPreferences.Editor editor)
    {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(View v)
    {
        // With a null editor nothing is stored, but the dialog is still dismissed.
        if (this.editor != null)
        {
            this.editor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is stored before the dialog closes.
            this.editor.commit();
        }
        this.activity.dialog.dismiss();
    }
}
