package app.fonts;

import android.view.View;

import ui.colorpicker.ColorPickerDialog;
import util.ThemeUtils;

public class ColorClickListener implements View.OnClickListener {
    public final FontDialog dialog;

    public ColorClickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int initialColor = ThemeUtils.resolveColor(this.dialog.context, 2130968628);
        FontDialog fontDialog = this.dialog;
        // The color resets to the theme value before the picker opens, so cancelling leaves that
        // value, not the earlier choice.
        fontDialog.color = initialColor;
        new ColorPickerDialog(fontDialog.context, initialColor, false, new ColorPickListener(fontDialog)).dialog.show();
    }
}
