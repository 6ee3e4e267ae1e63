/*
 * Covers InviteActivity and InvitecustomizeActivity with DragTest's pick, crop and save/share/done
 * helpers, each test building its own activity. customizeText drives the add-text path end to end:
 * a FontDialog on a fresh FontTarget layer, the colour picker and the font list. It then adds a
 * second layer and sends touches through the frame to see which layer moves. The expected save
 * folder, Birthday Wishes under public Pictures, is built before each test.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import app.fonts.FontDialog;
import app.fonts.FontTarget;

import com.priririo.birthdaywish.activity.InviteActivity;
import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** InviteActivity (cards, crop, save, share, next) and InvitecustomizeActivity (invitations, text, download, share). */
public class InviteTest extends AppTest {
    File pictures;

    @Before
    public void start() {
        pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday Wishes");
    }

    /** The cards dialog lists fixcard0..13; a tap loads the card into photoView and dismisses. */
    @Test
    public void inviteCards() throws Exception {
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // backButton opens the cards dialog here, with 14 cells for fixcard0 to fixcard13.
        DragTest.pick(a.backButton, 14, 3, a.photoView);
        assertEquals("fixcard13", a.items.get(13).imageName);
    }

    /** The crop result shows under the card; save (Pictures), share, next. */
    @Test
    public void inviteCropSaveShareNext() throws Exception {
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        DragTest.crop(a, a.cropButton);
        // The crop keeps its full 1000 px width here too; previewButton saves, shareButton shares
        // and saveButton finishes.
        assertEquals(1000, ((ImageView) a.findViewById(R.id.picture)).getDrawable().getIntrinsicWidth());
        DragTest.saveShareDone(a, a.previewButton, pictures, DragTest.PICTURES_TOAST, a.shareButton, a.saveButton);
    }

    /** The invitations dialog lists invitation0..19; a tap loads the pick into invitationView and dismisses. */
    @Test
    public void customizeInvitations() throws Exception {
        InvitecustomizeActivity a = Robolectric.buildActivity(InvitecustomizeActivity.class).setup().get();
        // textButton opens the invitations dialog, with 20 cells for invitation0 to invitation19.
        DragTest.pick(a.textButton, 20, 3, a.invitationView);
        assertEquals("invitation19", a.items.get(19).imageName);
    }

    /**
     * Add text: a layer joins frame and views with the font dialog open on it; typing shows on it; apply (or the
     * keyboard's Done) sets text, colour and font. A second layer's text is dragged off the first; a touch off every
     * text reaches no layer.
     */
    @Test
    public void customizeText() {
        InvitecustomizeActivity a = Robolectric.buildActivity(InvitecustomizeActivity.class).setup().get();
        a.backButton.performClick();
        FontTarget layer = a.editor;
        FontDialog panel = a.editorPanel;
        // The new layer is added to the frame and recorded in views, and the dialog is bound to
        // it.
        assertSame(a.frame, layer.getParent());
        assertEquals(1, a.views.size());
        assertSame(layer, panel.fontItem);
        assertTrue(panel.isShowing());
        panel.searchField.setText("Party at 8");
        // Typing into the dialog's field updates the layer's text at once, before any apply.
        assertEquals("Party at 8", layer.getmStr());

        panel.findViewById(R.id.font_color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        // A touch far past the right edge of the saturation/brightness square, on its top row,
        // confirmed with OK, is expected to end as pure red on the layer.
        picker.findViewById(R.id.ambilwarna_viewSatBri).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9999, 0, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The font list is filled after queued work runs; clicking child 1 inside the first row
        // picks that row's font.
        panel.findViewById(R.id.font_family).performClick();
        idle();
        ((ViewGroup) panel.fontList.getChildAt(0)).getChildAt(1).performClick();
        assertNotNull(panel.fontTypeface);
        // Colour and font reach the layer's paint only on apply, which also closes the dialog.
        panel.applyButton.performClick();

        assertFalse(panel.isShowing());
        Paint paint = ReflectionHelpers.getField(layer, "paint");
        assertEquals("Party at 8", layer.getmStr());
        assertEquals(Color.RED, paint.getColor());
        assertSame(panel.fontTypeface, paint.getTypeface());
        EditorInfo keyboard = new EditorInfo();
        panel.searchField.onCreateInputConnection(keyboard);
        // The field's input connection must report Done as its action with the no-enter flag
        // clear, so the keyboard offers Done and sends the action that applies.
        assertEquals(EditorInfo.IME_ACTION_DONE, keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));

        // A second click adds a second layer, and a.editor now refers to it.
        a.backButton.performClick();
        a.editorPanel.searchField.setText("Lena turns 30");
        a.editorPanel.applyButton.performClick();
        idle();
        float x = a.frame.getWidth() / 2f, y = a.frame.getHeight() / 2f;
        // The frame's centre lies on the newest text, which takes the touch and returns true.
        assertTrue(a.frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        a.frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x - 50, y + 150, 0));
        a.frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x - 50, y + 150, 0));
        assertEquals(2, a.views.size());
        // The move of (-50, +150) goes only into the second layer's offsets, and the first layer
        // stays at (0,0).
        assertEquals(List.of(-50f, 150f, 0f, 0f), List.of(ReflectionHelpers.getField(a.editor, "offsetX"),
                ReflectionHelpers.getField(a.editor, "offsetY"), ReflectionHelpers.getField(layer, "offsetX"),
                ReflectionHelpers.getField(layer, "offsetY")));
        // A touch at (1,1) hits no text, so the frame reports it unhandled.
        assertFalse(a.frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    /** Download (Pictures) and share; done finishes. */
    @Test
    public void customizeDownloadShare() throws Exception {
        InvitecustomizeActivity a = Robolectric.buildActivity(InvitecustomizeActivity.class).setup().get();
        // cropButton downloads, stickerButton shares and saveButton finishes here.
        DragTest.saveShareDone(a, a.cropButton, pictures, DragTest.PICTURES_TOAST, a.stickerButton, a.saveButton);
    }
}
