package app.fonts;

import listener.ItemClickListener;

/**
 * This class only stores the dialog and defines no callback body of its own.
 */
public class FontItemListener implements ItemClickListener {
    public final FontDialog dialog;

    public FontItemListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }
}
