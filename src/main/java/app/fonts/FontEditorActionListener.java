/*
 * Lets the keyboard's Done action on the dialog's text field apply the edits, just as the apply
 * button does.
 */
package app.fonts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class FontEditorActionListener implements TextView.OnEditorActionListener {
    public final FontDialog dialog;

    public FontEditorActionListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other actions return false so their default handling goes on, while Done is consumed by
        // returning true.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        FontDialog.applyFont(this.dialog);
        return true;
    }
}
