/*
 * Implements FontTarget.Listener and keeps a reference to the invite customizing activity, with no
 * other members of its own.
 */
package app.listeners;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import app.fonts.FontTarget;

public class InvitecustomizeActivityHolder implements FontTarget.Listener {

    public final InvitecustomizeActivity activity;

    public InvitecustomizeActivityHolder(InvitecustomizeActivity activity) {
        this.activity = activity;
    }
}
