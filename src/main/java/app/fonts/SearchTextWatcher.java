/*
 * Mirrors an input field into the font dialog's current text layer. Only afterTextChanged acts: it
 * copies the whole text into dialog.fontItem through setText, which redraws the layer. Typing done
 * while fontItem is null changes nothing and is not replayed later.
 */
package app.fonts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the text being typed on the dialog's text layer, once the dialog has one.
 */
public class SearchTextWatcher implements TextWatcher {
    public final FontDialog dialog;

    public SearchTextWatcher(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dialog.fontItem != null) {
            dialog.fontItem.setText(s.toString());
        }
    }
}
