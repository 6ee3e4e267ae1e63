/*
 * Opens InvitecustomizeActivity and clicks backButton, which adds a new text layer and shows its
 * FontDialog; each test then works on that dialog and layer. The layer's private paint is read by
 * reflection to see what an apply actually changed. Opaque black is the untouched colour.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontDialog;
import app.fonts.FontEditorActionListener;
import app.fonts.FontTarget;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The font dialog opened for a new text layer: font list, typing, apply by button or Done, hint rule. */
public class FontDialogTest extends AppTest {
    private InvitecustomizeActivity activity;
    private FontDialog dialog;
    private FontTarget layer;

    @Before
    public void openForNewLayer() {
        activity = Robolectric.buildActivity(InvitecustomizeActivity.class).setup().get();
        activity.backButton.performClick();
        // Queued work runs before the dialog and layer fields are read, so both are already set.
        idle();
        dialog = activity.editorPanel;
        layer = activity.editor;
    }

    private Paint paint(FontTarget target) {
        return ReflectionHelpers.getField(target, "paint");
    }

    @Test
    public void pickFont() throws Exception {
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("", dialog.searchField.getText().toString());
        // The view with this fixed id opens the font list, whose row count must match the files
        // under the All_Fonts assets folder.
        dialog.findViewById(0x7f07005b).performClick();
        idle();
        RecyclerView list = dialog.fontList;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(activity.getAssets().list("All_Fonts").length, list.getAdapter().getItemCount());
        tap(list, 0);
        Typeface font = dialog.fontTypeface;
        assertNotNull(font);
        // The chosen font previews on the search field itself, and the list hides again.
        assertSame(font, dialog.searchField.getTypeface());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void onlyDoneActionApplies() {
        FontEditorActionListener keys = new FontEditorActionListener(dialog);
        dialog.searchField.setText("Hi");
        dialog.color = 0xff0000ff;
        // Action 5 is EditorInfo.IME_ACTION_NEXT: it is not handled, the dialog stays open and the
        // layer keeps black.
        assertFalse(keys.onEditorAction(dialog.searchField, 5, null));
        assertTrue(dialog.isShowing());
        assertEquals(0xff000000, paint(layer).getColor());
        // Action 6 is EditorInfo.IME_ACTION_DONE: it is handled, closes the dialog and gives the
        // layer the chosen blue.
        assertTrue(keys.onEditorAction(dialog.searchField, 6, null));
        assertFalse(dialog.isShowing());
        assertEquals(0xff0000ff, paint(layer).getColor());
    }

    @Test
    public void noResultListenerDropsEdits() {
        // Without a result listener, apply still closes the dialog, but the layer keeps black and
        // a null typeface.
        dialog.resultListener = null;
        dialog.color = 0xff0000ff;
        dialog.fontTypeface = Typeface.MONOSPACE;
        dialog.applyButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0xff000000, paint(layer).getColor());
        assertEquals(null, paint(layer).getTypeface());
    }

    @Test
    public void realTextOpensWithCursorAtEnd() {
        FontTarget old = new FontTarget(activity, 0xff000000, 1L);
        old.setText("Lena 30");
        FontDialog edit = new FontDialog(activity);
        edit.loadFontItem(old);
        assertEquals("Lena 30", edit.searchField.getText().toString());
        // "Lena 30" is 7 characters, so selection start 7 puts the cursor after the last one.
        assertEquals(7, edit.searchField.getSelectionStart());
    }
}
