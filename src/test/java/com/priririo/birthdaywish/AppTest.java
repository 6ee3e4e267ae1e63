package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until background work posted back to it (loads, requests) is done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
