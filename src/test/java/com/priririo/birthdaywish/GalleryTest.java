/*
 * Runs Mainstickeractivity for the greetings, stickers and gif categories against a local
 * ContentServer that serves the remote items. open passes the category and bundled count as
 * extras. The list holds the bundled names first and the server's items after, and expected
 * rebuilds that order for comparison. Tests that need remote items wait for the list to grow, and
 * failure tests stop the server partway through.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.priririo.birthdaywish.activity.Mainstickeractivity;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The greetings, stickers and gif galleries: listing, preview, download, share and leaving. */
public class GalleryTest extends AppTest {
    /**
     * Base URL that remote item names are appended to, both in expected and in the activity's url.
     */
    static final String SERVER = "http://www.content.example/images/";
    Mainstickeractivity a;

    @Before
    public void startServer() {
        // Started before every test; stopped once after all tests, and also by the tests that need
        // it down.
        ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ContentServer.stop();
    }

    Mainstickeractivity open(String category, int count) {
        // sourcecount is the number of bundled items, named category0 to category(count-1).
        Intent i = new Intent().putExtra("sourcecount", count).putExtra("category", category);
        return a = Robolectric.buildActivity(Mainstickeractivity.class, i).setup().get();
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        a.items.forEach(item -> names.add(item.imageName));
        return names;
    }

    static List<String> expected(String category, int count, String... remote) {
        List<String> names = new ArrayList<>();
        // Example: expected("gif", 9, "gif_blue.gif") gives gif0..gif8, then SERVER +
        // "gif_blue.gif".
        for (int i = 0; i < count; i++) names.add(category + i);
        for (String r : remote) names.add(SERVER + r);
        return names;
    }

    void tap(int position) {
        tap(a.recyclerView, position);
        // After each tap the preview dialog must be showing and be the newest dialog, so a stale
        // dialog cannot pass.
        assertTrue(a.dialog.isShowing());
        assertSame(a.dialog, ShadowDialog.getLatestDialog());
    }

    byte[] resource(String name) throws Exception {
        // Reads a drawable's raw bytes, used to check that a share sends the bundled file byte for
        // byte.
        return a.getResources().openRawResource(a.getResources().getIdentifier(name, "drawable", a.getPackageName())).readAllBytes();
    }

    void install(String pkg) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Share");
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataType("image/*");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    // Greetings: 28 bundled items, a full-width preview from resources, Back finishes.
    @Test
    public void greetings() {
        open("greetings", 28);
        assertEquals(expected("greetings", 28), names());
        assertEquals("Greetings", a.getActionBar().getTitle().toString());
        tap(0);
        assertEquals("android.resource://com.priririo.birthdaywish/drawable/greetings0", a.url);
        // The preview image is exactly as wide as the display.
        assertEquals(a.getDisplaySize().x, a.img.getLayoutParams().width);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // Stickers: bundled then remote stickers in order; every tap (the 5th via the unloaded ad) opens the preview, Close dismisses, Up finishes.
    @Test
    public void stickers() throws Exception {
        open("stickers", 60);
        // 62 = 60 bundled + 2 remote; the remote part arrives asynchronously.
        waitFor(() -> a.items.size() == 62);
        assertEquals(expected("stickers", 60, "stickers_red.png", "stickers_green.png"), names());
        assertEquals("Stickers", a.getActionBar().getTitle().toString());
        for (int n = 1; n <= 5; n++) {
            // Position 4 is stickers4 every time; Direct must stay visible and Close must hide the
            // dialog on all five taps.
            tap(4);
            assertEquals(View.VISIBLE, a.button_see_straight.getVisibility());
            a.close.performClick();
            assertFalse(a.dialog.isShowing());
        }
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    // Gif: only gif remote items; a remote preview hides Direct and downloads from the server to Pictures/Birthday Wishes,
    // after the click has returned; with the server down, share says so and shares nothing.
    @Test
    public void gifDownload() throws Exception {
        open("gif", 9);
        // 11 = 9 bundled + 2 remote gifs, so position 9 is the first remote item.
        waitFor(() -> a.items.size() == 11);
        assertEquals(expected("gif", 9, "gif_blue.gif", "gif_orange.gif"), names());
        tap(9);
        assertEquals(SERVER + "gif_blue.gif", a.url);
        assertEquals(View.GONE, a.button_see_straight.getVisibility());
        a.mButtondownload.performClick();
        // No toast right after the click shows the download runs after the click has returned;
        // waitFor then waits for its toast.
        assertNull(ShadowToast.getLatestToast());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday Wishes");
        assertEquals(pictures, a.outputFile.getParentFile());
        assertTrue(a.outputFile.getName().endsWith(".gif"));
        // The saved bytes must match the file the server serves from stubs/content/images.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/images/gif_blue.gif")), Files.readAllBytes(a.outputFile.toPath()));
        assertEquals("Downloaded to Folder:- Pictures/ Birthday Wishes", ShadowToast.getTextOfLatestToast());
        // With the server stopped, share must end in the save-failure toast and start no activity.
        ContentServer.stop();
        a.mButtonsave.performClick();
        waitFor(() -> "Could not save the picture".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // With the content server down the bundled items stay.
    @Test
    public void listFails() throws Exception {
        ContentServer.stop();
        open("stickers", 60);
        // A log under the activity's tag marks that the failed fetch has finished; only then is
        // the list final with just the 60 bundled names.
        waitFor(() -> !ShadowLog.getLogsForTag("Mainstickeractivity").isEmpty());
        assertEquals(expected("stickers", 60), names());
    }

    // Share chooser with a FileProvider Uri, share to each app by package, a missing app toast, and Direct via MediaStore
    // (request 200) as the granted stream.
    @Test
    public void share() throws Exception {
        open("stickers", 60);
        waitFor(() -> a.items.size() == 62);
        tap(4);
        a.mButtonsave.performClick();
        Uri uri = sharedUri(a);
        // The shared content Uri must give exactly the bytes of bundled stickers4.
        assertArrayEquals(resource("stickers4"), a.getContentResolver().openInputStream(uri).readAllBytes());

        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so each button only works after install.
        shadowOf(a.getApplication()).checkActivities(true);
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        View[] buttons = {a.share, a.facebook, a.whatsapp};
        // buttons[i] must aim its ACTION_SEND at apps[i]; installing right before the click makes
        // that package resolvable, and outputFile must already hold data.
        for (int i = 0; i < apps.length; i++) {
            install(apps[i]);
            buttons[i].performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(apps[i], sent.getPackage());
            assertEquals("image/*", sent.getType());
            assertTrue(a.outputFile.length() > 0);
        }
        // The package this button targets was never installed, so it toasts instead.
        a.instagram.performClick();
        assertEquals("Messenger is not Installed", ShadowToast.getTextOfLatestToast());

        a.button_see_straight.performClick();
        ShadowActivity.IntentForResult straight = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(200, straight.requestCode);
        assertEquals("com.whatsapp", straight.intent.getPackage());
        assertEquals("image/jpg", straight.intent.getType());
        assertEquals("media", straight.intent.getData().getAuthority());
        // The data Uri and EXTRA_STREAM must be the same Uri, and the read-grant flag lets the
        // receiving app open it.
        assertEquals(straight.intent.getData(), straight.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((straight.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
