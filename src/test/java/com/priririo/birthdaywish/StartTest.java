/*
 * Runs the splash and advances the main looper so that its delayed start fires. It then checks
 * that the started intent names DashboardActivity and builds that activity from the same intent.
 * Finally it renders the decor view into an ARGB bitmap and saves it as a PNG; the native graphics
 * mode makes the drawing produce real pixels.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.priririo.birthdaywish.activity.DashboardActivity;
import com.priririo.birthdaywish.activity.LogoActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: the splash hands over to the dashboard, which is drawn to target/start-screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void splashOpensDashboard() throws Exception {
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // idleFor runs every main-looper task due within three simulated seconds; a longer splash
        // delay leaves getNextStartedActivity null, and the next line throws a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        View root = shown.getWindow().getDecorView();
        // Relies on setup() having laid out the decor view; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative, so a target folder must exist under the working directory or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
