package app.fonts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class FontEditorActionListener implements TextView.OnEditorActionListener {
    public final FontDialog dialog;

    public FontEditorActionListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i != EditorInfo.IME_ACTION_DONE) {
            // Only the Done action applies the font and consumes the event; any other action
            // returns false so the framework still handles it.
            return false;
        }
        FontDialog.applyFont(this.dialog);
        return true;
    }
}
