/*
 * Drives the candle screen with fake microphone input. The AudioRecord source blocks each read
 * until the test queues a sample pattern with hear, and it records which threads read. From those
 * threads a test can wait for a blow-out, check that recording stopped and the AudioRecord was
 * released, and see listening resume after a relight. tearDown feeds LOUD to any reader still
 * blocked, so no thread outlives its test.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;

import com.priririo.birthdaywish.activity.CandleActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import app.listeners.SetBackgroundClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** The candle: microphone loudness bands, blow-out, relighting, candle styles, the permission and the exit. */
public class CandleTest extends AppTest {
    /**
     * One-sample patterns repeated across the whole buffer, so their mean square is the square of
     * the value: 0, 1000000 and 900000000.
     */
    static final short[] QUIET = {0}, MEDIUM = {1000}, LOUD = {30000};
    /**
     * Each queued pattern satisfies exactly one read, so hear must be called once per read the
     * code under test makes.
     */
    final BlockingQueue<short[]> reads = new LinkedBlockingQueue<>();
    /**
     * Copy-on-write because reader threads add themselves while the test thread iterates and
     * indexes the list.
     */
    final List<Thread> readers = new CopyOnWriteArrayList<>();
    CandleActivity a;

    @Before
    public void setUp() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
                // A thread is recorded once, on its first read; a new entry therefore means a new
                // recording loop has started.
                if (!readers.contains(Thread.currentThread())) readers.add(Thread.currentThread());
                try {
                    // take blocks the reading thread until the test calls hear, so the screen only
                    // "hears" what the test queues.
                    short[] p = reads.take();
                    // The pattern is tiled over n samples. For example, {440, 80} fills 440, 80,
                    // 440, 80…, with mean square (193600 + 6400) / 2 = 100000.
                    for (int i = 0; i < n; i++) buf[off + i] = p[i % p.length];
                    return n;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // With the permission granted, the screen starts recording at once and does not request
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        for (Thread t : readers) {
            // A live reader is blocked in take; LOUD wakes it and blows the candle out, which lets
            // its loop end before the join.
            if (t.isAlive()) reads.add(LOUD);
            t.join(5000);
        }
        // Removing the source stops it being used by later tests in the same process.
        ShadowAudioRecord.clearSource();
    }

    CandleActivity start() {
        return a = Robolectric.buildActivity(CandleActivity.class).setup().get();
    }

    static int bg(View v) {
        // Returns the resource id the background was inflated from, or 0 when the view has no
        // background.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    void hear(short[] p) {
        reads.add(p);
    }

    void blowOut() throws Exception {
        hear(LOUD);
        waitFor(() -> !a.isLit);
        released();
    }

    void released() throws Exception {
        // The most recently registered reader is the recording that the blow-out or destroy just
        // ended.
        Thread t = readers.get(readers.size() - 1);
        t.join(5000);
        assertFalse(t.isAlive());
        // STATE_UNINITIALIZED on the held recorder shows it was released once the reading thread
        // stopped.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, a.audioHolder.value.getState());
    }

    void flickers(short[] p) throws Exception {
        hear(p);
        // Waits until the reading thread has switched the flame off the idle animation.
        waitFor(() -> a.flameView.getAnimation() != a.idleAnimation);
        assertTrue(a.flickerAnimation.hasStarted());
        // Advancing the clock one second lets the flicker finish, after which the idle animation
        // must be back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(a.idleAnimation, a.flameView.getAnimation());
    }

    // Quiet empties the flame, medium flickers it for 1 s, loud blows it out and ends the recording.
    @Test
    public void listens() throws Exception {
        start();
        assertSame(a.idleAnimation, a.flameView.getAnimation());
        hear(QUIET);
        waitFor(() -> bg(a.flameView) == R.drawable.empty);
        flickers(MEDIUM);
        blowOut();
        assertEquals(R.drawable.blownout, bg(a.flameView));
        assertEquals(R.drawable.candle6cecamera1, bg(a.candleView6));
    }

    // Band edges: mean square 100000 (50 dB) is quiet, 100002 and 50118722 (just under 77 dB) flicker, 50118724 blows out.
    @Test
    public void bands() throws Exception {
        start();
        // The mean square is exactly 100000, the top of the quiet band, so the flame empties but
        // does not flicker.
        hear(new short[] {440, 80});
        waitFor(() -> bg(a.flameView) == R.drawable.empty);
        assertSame(a.idleAnimation, a.flameView.getAnimation());
        // (199809 + 196) / 2 = 100002.5, just over the quiet edge, so this flickers.
        flickers(new short[] {447, 14});
        flickers(new short[] {9888, 1570});
        assertTrue(a.isLit);
        // (99241444 + 996004) / 2 = 50118724, the lowest value shown here that blows the candle
        // out.
        hear(new short[] {9962, 998});
        waitFor(() -> !a.isLit);
    }

    // A tap when lit does nothing; after a blow-out it plays smoke/blow and listens again 2 s later, the flame showing.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void relights() throws Exception {
        start();
        // While the candle is lit the tap changes nothing: no animation and the lit candle
        // drawable.
        a.flameView.performClick();
        assertNull(a.candleView6.getAnimation());
        assertEquals(R.drawable.candle6ecamera, bg(a.candleView6));
        blowOut();
        a.flameView.performClick();
        assertTrue(a.isLit);
        assertSame(a.smokeAnimation, a.candleView6.getAnimation());
        assertEquals(R.drawable.candle6ecamera, bg(a.candleView6));
        assertEquals(R.drawable.empty, bg(a.flameView));
        assertSame(a.blowAnimation, a.flameView.getAnimation());
        // The reader count is taken before the delay, so a later increase proves a new recording
        // loop started.
        int before = readers.size();
        // Two seconds of clock is the relight delay, after which the idle flame and listening
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(a.idleAnimation, a.flameView.getAnimation());
        Bitmap shot = Bitmap.createBitmap(a.flameView.getWidth(), a.flameView.getHeight(), Bitmap.Config.ARGB_8888);
        a.flameView.draw(new Canvas(shot));
        // An opaque centre pixel shows the flame is drawn and not left transparent.
        assertEquals(255, Color.alpha(shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2)));
        waitFor(() -> readers.size() > before);
        // Blowing out again ends the new reader, so tearDown has nothing to unblock.
        blowOut();
    }

    // Each candle button sets its drawable on the candle; an unknown name leaves no background.
    @Test
    public void candleStyles() throws Exception {
        start();
        View[] views = {a.candleView2, a.candleView3, a.candleView4, a.candleView5};
        int[] ids = {R.drawable.candle_1, R.drawable.candle_2, R.drawable.candle_3, R.drawable.candle_4};
        // Clicking from last to first means each click must overwrite the previous style on
        // candleView1.
        for (int i = 3; i >= 0; i--) {
            views[i].performClick();
            assertEquals(ids[i], bg(a.candleView1));
            assertSame(a.buttonAnimation, views[i].getAnimation());
        }
        // The listener is swapped for one with a drawable name no resource has, to check that it
        // clears the background.
        a.candleView2.setOnClickListener(new SetBackgroundClickListener(a, a.candleView2, "candle_9"));
        a.candleView2.performClick();
        assertNull(a.candleView1.getBackground());
        // Blowing out ends the reader that setup started.
        blowOut();
    }

    // Denying request 11 shows the toast and finishes without recording.
    @Test
    public void deniedPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        start();
        // With the permission denied, the screen requests it with code 11 and does not start
        // recording.
        assertEquals(11, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(11, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // An empty readers list shows no read was ever attempted.
        assertTrue(readers.isEmpty());
    }

    // The blow button finishes the screen (no ad loads); once it is destroyed, the next read ends the recording unblown.
    @Test
    public void blowButtonFinishes() throws Exception {
        ActivityController<CandleActivity> screen = Robolectric.buildActivity(CandleActivity.class).setup();
        a = screen.get();
        a.blowButton.performClick();
        assertTrue(a.isFinishing());
        assertSame(a.buttonAnimation, a.blowButton.getAnimation());
        // After destroy, the reading thread is still blocked in its first read; QUIET releases it
        // so it can notice the screen has gone.
        screen.destroy();
        hear(QUIET);
        waitFor(() -> !readers.isEmpty());
        released();
        // The loop ended because the screen was destroyed, not because of a blow-out, so the
        // candle stays lit.
        assertTrue(a.isLit);
    }
}
