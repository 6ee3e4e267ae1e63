/*
 * Opens a color picker for the font dialog, starting from a color that ThemeUtils resolves from
 * the theme.
 */
package app.fonts;

import android.view.View;

import ui.colorpicker.ColorPickerDialog;
import util.ThemeUtils;

public class ColorClickListener implements View.OnClickListener {
    public final FontDialog dialog;

    public ColorClickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public void onClick(View view) {
        int initialColor = ThemeUtils.resolveColor(this.dialog.context, 2130968628);
        // The dialog color is reset here, so cancelling the picker leaves this color, not an
        // earlier pick, for applyFont.
        dialog.color = initialColor;
        new ColorPickerDialog(dialog.context, initialColor, false, new ColorPickListener(dialog)).dialog.show();
    }
}
