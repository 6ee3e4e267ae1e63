/*
 * Runs FrameActivity under Robolectric and reuses DragTest's crop and save/share/done helpers with
 * this screen's own buttons and folder. Each test starts from a fresh activity built in start.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priririo.birthdaywish.activity.FrameActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** FrameActivity: crop under the frame, an SMS wish on it, download, share, done. */
public class FrameTest extends AppTest {
    FrameActivity a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(FrameActivity.class).setup().get();
    }

    /** The crop result shows in the picture under the frame. */
    @Test
    public void cropShowsUnderFrame() throws Exception {
        // previewButton starts the cropper here; the picture keeps the crop's full 1000 px width,
        // with no rescale to 720 as in DragActivity.
        DragTest.crop(a, a.previewButton);
        assertEquals(1000, ((ImageView) a.findViewById(R.id.picture)).getDrawable().getIntrinsicWidth());
    }

    /** The SMS dialog lists the wishes of sms.json; a tap puts that wish on the frame and closes the dialog. */
    @Test
    public void smsWish() {
        a.shareButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.frameView);
        // Five rows, one per wish; tap returns the TextView of row 1, whose text must equal the
        // wish placed on the frame.
        assertEquals(5, rv.getAdapter().getItemCount());
        TextView row = (TextView) tap(rv, 1);
        assertEquals("Wishing you a year full of laughter, love and cake.", row.getText().toString());
        assertEquals(row.getText().toString(), a.smsText.getText().toString());
        assertSame(a.findViewById(R.id.frame), a.smsText.getParent());
        assertFalse(d.isShowing());
    }

    /** Download (JPEG in <storage>/Birthday Wishes), share and done. */
    @Test
    public void downloadShareDone() throws Exception {
        File dir = new File(a.getStorageDir(a), "Birthday Wishes");
        // backButton acts as download, cropButton as share and saveButton as done; the folder lies
        // under getStorageDir, not public Pictures, and the toast text differs.
        DragTest.saveShareDone(a, a.backButton, dir, "Downloaded to Folder Birthday Wishes", a.cropButton, a.saveButton);
    }

    @Test
    public void downloadShareFail() throws Exception {
        // The same buttons are used as above, now with the download folder and the share folder
        // blocked by plain files.
        DragTest.saveShareFail(a, a.backButton, new File(a.getStorageDir(a), "Birthday Wishes"), a.cropButton);
    }
}
