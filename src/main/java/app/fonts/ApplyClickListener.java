/*
 * Forwards a click on the dialog's apply button to FontDialog.applyFont, which dismisses the
 * dialog and writes the edits back.
 */
package app.fonts;

import android.view.View;

public class ApplyClickListener implements View.OnClickListener {
    public final FontDialog dialog;

    public ApplyClickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public void onClick(View view) {
        FontDialog.applyFont(this.dialog);
    }
}
