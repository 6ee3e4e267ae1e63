package app.fonts;

import android.graphics.Typeface;
import android.view.View;

import listener.ItemClickListener;

/**
 * A font picked in the dialog's font list becomes the dialog's typeface (applied by applyFont),
 * is shown on the text field, and the list is hidden again.
 */
public class FontItemListener implements ItemClickListener {
    public final FontDialog dialog;

    public FontItemListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public void onItemClick(Typeface typeface) {
        dialog.fontTypeface = typeface;
        dialog.searchField.setTypeface(typeface);
        dialog.fontList.setVisibility(View.GONE);
    }
}
