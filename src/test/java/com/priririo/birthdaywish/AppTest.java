/*
 * Shared setup and helpers for the app's Robolectric tests. Before each test it sets how every
 * MediaPlayer behaves. The static helpers then let tests read the share intents a screen started,
 * tap grid cells, and drive the main looper. waitFor alternates short sleeps with looper idles, so
 * background threads can finish and the results they post back are then run on the main thread.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base of the app's tests. Robolectric's MediaPlayer is told to act as a device's does: every
 * asset plays for half a second, and a call in the wrong state reports an error instead of
 * failing inside the shadow.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void emulateMediaPlayer() {
        // Every data source reports a 500 ms duration with no preparation delay, so prepare and
        // playback never stall.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The listener runs for each new player, so every player gets the emulated invalid-state
        // behaviour.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** The ACTION_SEND intent inside the share chooser that a has just started. */
    public static Intent chosen(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The app's own FileProvider Uri that the share chooser a has just started offers. */
    public static Uri sharedUri(Activity a) {
        Uri uri = chosen(a).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.priririo.birthdaywish.provider", uri.getScheme() + "://" + uri.getAuthority());
        return uri;
    }

    /** Taps cell pos of rv, scrolled into view, with a DOWN and UP at its centre; returns the cell. */
    public static View tap(RecyclerView rv, int pos) {
        // This assumes the RecyclerView's first child is a GridView; any other layout fails this
        // cast.
        GridView grid = (GridView) rv.getChildAt(0);
        // setSelection scrolls pos into view, and the idle that follows lets layout run so the
        // cell exists as a child.
        grid.setSelection(pos);
        idle();
        // Children are indexed from the first visible row. For example, pos 10 with first visible
        // position 8 is child 2.
        View cell = grid.getChildAt(pos - grid.getFirstVisiblePosition());
        // The coordinates are in rv's space: the grid's offset, plus the cell's offset inside the
        // grid, plus half the cell size.
        float x = grid.getLeft() + cell.getLeft() + cell.getWidth() / 2f;
        float y = grid.getTop() + cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN by 50 ms at the same point, so the gesture reads as a tap and not a long
        // press or a drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return cell;
    }

    /**
     * This runs every task already posted to the main looper without advancing the clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until background work posted back to it (loads, requests) is done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is 500 rounds of 10 ms, about 5 s. Sleeping lets worker threads progress, and
        // idling runs whatever they posted to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more after the loop, so success on the very last round
        // still passes.
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
