/*
 * Exercises the colour picker dialog, both through the font dialog on the invitation editor and
 * built directly. This class is the picker's listener, counting cancels. Helpers size views to 200
 * by 200 and send a single DOWN, so each touch position maps to a known fraction of a strip or
 * square. The tests check the HSV and alpha values that those positions produce.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.fonts.FontDialog;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ui.colorpicker.ColorPickerDialog;
import yuku.ambilwarna.R;

/** The colour picker: from the font dialog's colour button, its buttons, and its touch and alpha rules. */
public class ColorPickerTest extends AppTest implements ColorPickerDialog.ColorListener {
    private InvitecustomizeActivity activity;
    /**
     * The number of onCancel calls, so the tests can tell the negative button and back apart.
     */
    private int cancels;

    public void onCancel(ColorPickerDialog dialog) {
        cancels++;
    }

    public void onColorSelected(ColorPickerDialog dialog, int color) {
        // No test here selects a colour through this listener, so any call is a failure.
        throw new AssertionError();
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(InvitecustomizeActivity.class).setup().get();
    }

    private static void touch(View v, float x, float y) {
        // Only a DOWN is sent; the asserts below show it alone updates the picked value.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void size(View v) {
        // EXACTLY 200 fixes both dimensions, so the coordinates below are fractions of 200.
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        v.measure(spec, spec);
        v.layout(0, 0, 200, 200);
    }

    @Test
    public void pickedColourReachesFontDialog() {
        activity.backButton.performClick();
        idle();
        FontDialog font = activity.editorPanel;
        font.findViewById(0x7f070059).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        // The square's top-right corner is full saturation and brightness, which with the starting
        // hue gives the opaque red asserted below.
        touch(square, square.getMeasuredWidth(), 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(picker.isShowing());
        // The picked colour must reach both the dialog's stored colour and its search field's
        // text.
        assertEquals(0xffff0000, font.color);
        assertEquals(0xffff0000, font.searchField.getCurrentTextColor());
    }

    @Test
    public void cancelAndBackReport() {
        ColorPickerDialog picker = new ColorPickerDialog(activity, 0xff336699, false, this);
        picker.dialog.show();
        picker.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, cancels);
        picker.dialog.show();
        picker.dialog.onBackPressed();
        idle();
        assertEquals(2, cancels);
    }

    @Test
    public void touchesSetHsv() {
        // Alpha support is off, so the colour's zero alpha is replaced with 255, as the next two
        // asserts show.
        ColorPickerDialog picker = new ColorPickerDialog(activity, 0x00ff0000, false, this);
        assertEquals(255, picker.alpha);
        assertEquals(0xffff0000, ColorPickerDialog.getColor(picker));
        size(picker.viewSatBri);
        size(picker.viewHue);
        // At 50, 50 in a 200 square, saturation is 50 / 200 = 0.25 and brightness is 1 - 50 / 200
        // = 0.75.
        touch(picker.viewSatBri, 50, 50);
        assertEquals(0.25f, picker.hsv[1], 1e-6);
        assertEquals(0.75f, picker.hsv[2], 1e-6);
        // Halfway down the strip gives hue 180; the top gives exactly 0, not 360.
        touch(picker.viewHue, 0, 100);
        assertEquals(180f, picker.hsv[0], 1e-3);
        touch(picker.viewHue, 0, 0);
        assertEquals(0f, picker.hsv[0], 0f);
    }

    @Test
    public void alphaStripSetsAlpha() {
        ColorPickerDialog picker = new ColorPickerDialog(activity, 0xffff0000, true, this);
        picker.dialog.show();
        idle();
        RelativeLayout.LayoutParams cursor = (RelativeLayout.LayoutParams) picker.alphaCursor.getLayoutParams();
        // At full alpha the cursor is centred on the strip's left edge: the strip's left minus
        // half the cursor width.
        assertEquals(picker.alphaCheckered.getLeft() - picker.alphaCursor.getMeasuredWidth() / 2, cursor.leftMargin);
        assertEquals(0xffff0000, ((GradientDrawable) picker.overlayView.getBackground()).getColors()[0]);
        size(picker.alphaCheckered);
        // Halfway down the strip gives alpha 128, that is 0x80, which replaces the top byte of the
        // colour.
        touch(picker.alphaCheckered, 0, 100);
        assertEquals(128, picker.alpha);
        assertEquals(0x80ff0000, ColorPickerDialog.getColor(picker));
    }
}
