/*
 * Implements FontDialog.ResultListener and is built from the invite customizing activity, with no
 * members beyond its constructor.
 */
package app.listeners;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import app.fonts.FontDialog;

public class InvitecustomizeCallbackAdapter implements FontDialog.ResultListener {

    public InvitecustomizeCallbackAdapter(InvitecustomizeActivity activity) {
    }
}
