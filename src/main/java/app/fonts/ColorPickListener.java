/*
 * Receives the picker's result for a font dialog: a chosen color is stored for applyFont and
 * previewed on the text field.
 */
package app.fonts;

import ui.colorpicker.ColorPickerDialog;

public class ColorPickListener implements ColorPickerDialog.ColorListener {
    public final FontDialog dialog;

    public ColorPickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    /**
     * Cancel changes nothing, so the dialog keeps the color that ColorClickListener set before
     * opening the picker.
     */
    @Override
    public void onCancel(ColorPickerDialog colorPickerDialog) {
    }

    @Override
    public void onColorSelected(ColorPickerDialog colorPickerDialog, int color) {
        dialog.color = color;
        dialog.searchField.setTextColor(color);
    }
}
