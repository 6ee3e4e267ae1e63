/*
 * Drives PrivacyActivity under Robolectric. A fresh instance is built before each test. One test
 * reads the texts and presses back; the other clicks Up.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.priririo.birthdaywish.activity.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The privacy screen: its texts, and leaving by back or Up. */
public class PrivacyTest extends AppTest {
    private PrivacyActivity a;

    @Before
    public void open() {
        // setup() runs create, start, post-create, resume and visible, so the layout is inflated
        // before any findViewById.
        a = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    /** Opens with every text filled and finishes on back, as no ad ever loads. */
    @Test
    public void textsThenBack() {
        int[] ids = {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p1a, R.id.p1b, R.id.p1c, R.id.p1d,
                R.id.p1e, R.id.p1f, R.id.p1g};
        // length() counts the characters shown, so an id whose text is empty fails here.
        for (int id : ids) assertTrue(((TextView) a.findViewById(id)).length() > 0);
        assertTrue(((TextView) a.findViewById(R.id.p2)).getText().toString().contains("contact@mail.example"));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Up (android.R.id.home) finishes the screen. */
    @Test
    public void upFinishes() {
        // clickMenuItem returns whether the menu dispatch reported home as handled, so this line
        // fails if the item is ignored even before finishing is checked.
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }
}
