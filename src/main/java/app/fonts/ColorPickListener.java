package app.fonts;

import ui.colorpicker.ColorPickerDialog;

public class ColorPickListener implements ColorPickerDialog.ColorListener {
    public final FontDialog dialog;

    public ColorPickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override // ui.colorpicker.ColorPickerDialog.ColorListener
    public void onCancel(ColorPickerDialog colorPickerDialog) {
    }

    @Override // ui.colorpicker.ColorPickerDialog.ColorListener
    public void onColorSelected(ColorPickerDialog colorPickerDialog, int i) {
        FontDialog fontDialog = this.dialog;
        // The color is stored for applyFont and previewed on the text field at once.
        fontDialog.color = i;
        fontDialog.searchField.setTextColor(i);
    }
}
