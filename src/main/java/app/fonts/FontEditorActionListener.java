package app.fonts;

import android.view.KeyEvent;
import android.widget.TextView;

public class FontEditorActionListener implements TextView.OnEditorActionListener {
    public final FontDialog dialog;

    public FontEditorActionListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 = EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            // Only the Done action applies the font and consumes the event; any other action
            // returns false so the framework still handles it.
            return false;
        }
        FontDialog.applyFont(this.dialog);
        return true;
    }
}
