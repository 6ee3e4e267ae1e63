/*
 * Drives DragActivity under Robolectric and provides static helpers that the frame and invite
 * tests reuse for the same dialog, crop and save/share/done flows. Each helper clicks a button the
 * caller passes in, so one check runs against whichever button a screen wires to that action. The
 * gesture test sends hand-built multi-pointer MotionEvents through ev, then reads the activity's
 * matrix and mode after each event. Every gesture step builds on the matrix the previous step left
 * behind.
 */
package com.priririo.birthdaywish;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.priririo.birthdaywish.activity.BaseActivity;
import com.priririo.birthdaywish.activity.DragActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** DragActivity, the photo frame editor: frames, crop, drag and pinch, save, share, done; helpers for the other screens. */
public class DragTest extends AppTest {
    /**
     * Save toast expected from screens that write into the public Pictures folder; FrameActivity's
     * download shows a different text.
     */
    static final String PICTURES_TOAST = "Downloaded to Folder:- Pictures/ Birthday Wishes";
    DragActivity a;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before each test touches them.
        a = Robolectric.buildActivity(DragActivity.class).setup().get();
    }

    /** Opens a frames dialog with button, checks its cell count, taps cell pos and waits for the pick to load into target. */
    static Dialog pick(View button, int count, int pos, ImageView target) throws Exception {
        button.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        RecyclerView rv = d.findViewById(R.id.grid_view);
        assertEquals(count, rv.getAdapter().getItemCount());
        // Clearing the target first means the wait below can only pass once the tapped item has
        // loaded, not on the image shown before the tap.
        target.setImageDrawable(null);
        tap(rv, pos);
        assertFalse(d.isShowing());
        waitFor(() -> target.getDrawable() != null);
        return d;
    }

    /** With permissions granted, button starts the cropper for result; a 1000x500 PNG comes back (by path: legacy graphics cannot decode file:// Uris into views). */
    static void crop(Activity a, View button) throws Exception {
        shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(203, started.requestCode);
        // A 1000x500 bitmap gives the 2:1 ratio that cropResult checks after scaling.
        File png = new File(a.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult looks up the request code recorded for started.intent and delivers
        // RESULT_OK with it, so the bitmap path arrives as if the cropper had returned.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(png.getPath())));
    }

    /** save writes one JPEG into dir and toasts; share offers a readable JPEG content Uri in a chooser; done finishes. */
    static void saveShareDone(Activity a, View save, File dir, String toast, View share, View done) throws Exception {
        save.performClick();
        File[] saved = dir.listFiles();
        // Exactly one file is expected, so the folder must start empty; if the folder was never
        // made, listFiles returns null and this line throws instead of failing an assertion.
        assertEquals(1, saved.length);
        assertJpeg(new FileInputStream(saved[0]));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        share.performClick();
        // Reading the shared Uri back through the content resolver proves another app could open
        // it, not only that it is well formed.
        Uri uri = sharedUri(a);
        assertJpeg(a.getContentResolver().openInputStream(uri));
        done.performClick();
        assertTrue(a.isFinishing());
    }

    /** With files standing where the save folder dir and the share folder go, save and share each say so, and nothing is shared. */
    static void saveShareFail(BaseActivity a, View save, File dir, View share) throws Exception {
        // A plain file at each folder path blocks a folder from being made there: the save folder
        // itself and Download under the activity's storage dir.
        for (File f : new File[] {dir, new File(a.getStorageDir(a), "Download")}) {
            // Parents are made first so createNewFile can succeed; assertTrue fails the test if
            // something already stood at that path.
            f.getParentFile().mkdirs();
            assertTrue(f.createNewFile());
        }
        save.performClick();
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        share.performClick();
        // Two toasts in all means share showed its own failure toast, not just the one left from
        // save.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        // No started activity means no chooser was offered.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    static void assertJpeg(InputStream in) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, so type and size are known without decoding
        // pixels; decodeStream then returns null but fills o.
        o.inJustDecodeBounds = true;
        // try-with-resources on the passed stream closes it even when decoding throws.
        try (in) {
            BitmapFactory.decodeStream(in, null, o);
        }
        assertEquals("image/jpeg", o.outMimeType);
        // A positive width shows the header was read as a real image, not merely recognised.
        assertTrue(o.outWidth > 0);
    }

    /** The frames dialog lists pot_frames0..26; a tap loads that frame into the overlay and dismisses. */
    @Test
    public void framesDialog() throws Exception {
        // Waiting for the first image lets the startup load finish, so it cannot land after pick
        // clears touchImageView and satisfy pick's wait early.
        waitFor(() -> a.touchImageView.getDrawable() != null);
        // rotateButton opens the frames dialog here; tapping position 3 must set imageUri to
        // pot_frames3.
        pick(a.rotateButton, 27, 3, a.touchImageView);
        // 27 cells hold pot_frames0 through pot_frames26, so index 26 is the last.
        assertEquals("pot_frames26", a.frameItems.get(26).imageName);
        assertEquals("android.resource://com.priririo.birthdaywish/drawable/pot_frames3", a.imageUri);
    }

    /** A missing permission is requested (only that one) and the cropper stays closed. */
    @Test
    public void cropAsksMissingPermission() {
        // Only CAMERA is granted, so the request must name WRITE_EXTERNAL_STORAGE alone, under
        // request code 10.
        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        a.cropButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(10, asked.requestCode);
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; once that one is taken, nothing else was started, so the
        // cropper never opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The cropped photo is scaled to width 720, keeping its aspect. */
    @Test
    public void cropResult() throws Exception {
        crop(a, a.cropButton);
        // Example: 1000x500 scaled by 720/1000 = 0.72 gives 720x360.
        Bitmap shown = ((BitmapDrawable) a.photoImageView.getDrawable()).getBitmap();
        assertEquals(720, shown.getWidth());
        assertEquals(360, shown.getHeight());
    }

    /** Gesture modes: drag translates, a pinch from >10 px scales by the spacing ratio, a pinch from <=10 px stays a drag. */
    @Test
    public void dragAndPinch() {
        View v = a.touchImageView;
        // Pointer index 1 is packed into the action bits, so this marks the second finger going
        // down; << binds tighter than |.
        int secondDown = ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT;
        v.dispatchTouchEvent(ev(ACTION_DOWN, 100, 100));
        // One finger sets mode 1 and lifting it returns mode 0.
        assertEquals(1, a.mode);
        v.dispatchTouchEvent(ev(ACTION_MOVE, 130, 150));
        // Moving from (100,100) to (130,150) translates by (30,50) at scale 1.
        assertMatrix(1, 30, 50);
        v.dispatchTouchEvent(ev(ACTION_UP, 130, 150));
        assertEquals(0, a.mode);

        v.dispatchTouchEvent(ev(ACTION_DOWN, 100, 100));
        // Fingers at x 100 and 300 are 200 px apart, over the 10 px threshold, so mode becomes 2,
        // with midpoint (200,100).
        v.dispatchTouchEvent(ev(secondDown, 100, 100, 300, 100));
        assertEquals(2, a.mode);
        v.dispatchTouchEvent(ev(ACTION_MOVE, 50, 100, 350, 100));
        // Spacing grows from 200 to 300, a ratio of 1.5, applied around the start midpoint
        // (200,100) on top of the earlier (30,50) shift: x = 45+200-300 = -55, y = 75+100-150 =
        // 25.
        assertMatrix(1.5f, 1.5f * 30 + 200 - 1.5f * 200, 1.5f * 50 + 100 - 1.5f * 100);
        // Lifting the second finger ends the pinch and drops the mode to 0, not back to drag.
        v.dispatchTouchEvent(ev(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 50, 100, 350, 100));
        assertEquals(0, a.mode);
        // The last finger is lifted so the next ACTION_DOWN starts a fresh gesture.
        v.dispatchTouchEvent(ev(ACTION_UP, 50, 100));

        v.dispatchTouchEvent(ev(ACTION_DOWN, 100, 100));
        // Fingers only 5 px apart do not start a pinch, so mode stays 1.
        v.dispatchTouchEvent(ev(secondDown, 100, 100, 105, 100));
        assertEquals(1, a.mode);
        v.dispatchTouchEvent(ev(ACTION_MOVE, 110, 100, 300, 100));
        // Although the fingers spread to 190 px, scale stays at the 1.5 from the earlier pinch, so
        // no zoom was applied in drag mode.
        assertEquals(1.5f, values()[Matrix.MSCALE_X], 1e-4);
    }

    /** Save (Pictures/Birthday Wishes), share and done. */
    @Test
    public void saveShareDone() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Here flipButton acts as save, zoomButton as share and saveButton as done; the save
        // folder is Birthday Wishes under the public Pictures dir.
        saveShareDone(a, a.flipButton, new File(pictures, "Birthday Wishes"), PICTURES_TOAST, a.zoomButton, a.saveButton);
    }

    /**
     * When plain files block the save and share folders, save and share must each fail with a
     * toast, and nothing may be shared.
     */
    @Test
    public void saveShareFail() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        saveShareFail(a, a.flipButton, new File(pictures, "Birthday Wishes"), a.zoomButton);
    }

    /**
     * Copies the nine entries of the 3x3 matrix so tests can read scale and translation by the
     * Matrix index constants.
     */
    private float[] values() {
        float[] m = new float[9];
        a.matrix.getValues(m);
        return m;
    }

    private void assertMatrix(float scale, float dx, float dy) {
        float[] m = values();
        // Both axes are checked against one scale, since a pinch applies a single spacing ratio;
        // the tolerances absorb float rounding in the matrix products.
        assertEquals(scale, m[Matrix.MSCALE_X], 1e-4);
        assertEquals(scale, m[Matrix.MSCALE_Y], 1e-4);
        assertEquals(dx, m[Matrix.MTRANS_X], 1e-3);
        assertEquals(dy, m[Matrix.MTRANS_Y], 1e-3);
    }

    /**
     * Builds one MotionEvent from x,y pairs: pointer i gets id i and the coordinates at 2i and
     * 2i+1; an odd trailing value is ignored.
     */
    private static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are zero and
        // precision is 1, so only action, pointers and coordinates reach the handler.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
