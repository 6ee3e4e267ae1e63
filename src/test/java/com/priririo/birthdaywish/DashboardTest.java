/*
 * Tests the dashboard by wiring its views and listeners by hand in setup. Setup then checks that
 * onCreate left them unwired. Each test clicks a button or card and reads the started intent, with
 * next taking intents in start order. The rating dialog is rebuilt for each button, because every
 * button dismisses it.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.priririo.birthdaywish.activity.*;

import app.listeners.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard's buttons, cards and dialogs, wired behind the package check as onCreate would. */
public class DashboardTest extends AppTest {
    private DashboardActivity a;

    @Before
    public void wire() {
        a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A null playButton after setup shows onCreate did not wire the views, so the wiring below
        // is what the tests exercise.
        assertNull(a.playButton);
        a.spinAnimation = AnimationUtils.loadAnimation(a, R.anim.spin_in);
        a.slideAnimation = AnimationUtils.loadAnimation(a, R.anim.tran_font_slide_in);
        a.pulseAnimation = AnimationUtils.loadAnimation(a, R.anim.pulse);
        a.playButton = a.findViewById(R.id.playButton);
        a.shareButton = a.findViewById(R.id.rateButton);
        a.rateButton = a.findViewById(R.id.shareButton);
        a.moreButton = a.findViewById(R.id.moreButton);
        a.mainImageView = a.findViewById(R.id.imageView1);
        a.bottomImageView = a.findViewById(R.id.playGame);
        a.cardImageView1 = a.findViewById(R.id.cardView1);
        a.cardImageView2 = a.findViewById(R.id.cardView2);
        a.cardImageView3 = a.findViewById(R.id.cardView3);
        a.cardImageView4 = a.findViewById(R.id.cardView4);
        a.ratedImageView = a.findViewById(R.id.rateImage);
        a.shareImageView = a.findViewById(R.id.shareImage);
        // These click pairings decide which listener each test below triggers.
        a.mainImageView.setOnClickListener(new DashboardCandleListener(a));
        a.cardImageView1.setOnClickListener(new DashboardGreetingsListener(a));
        a.cardImageView2.setOnClickListener(new DashboardDragListener(a));
        a.cardImageView3.setOnClickListener(new DashboardGifListener(a));
        a.cardImageView4.setOnClickListener(new DashboardInviteChoiceListener(a));
        a.ratedImageView.setOnClickListener(new OpenFrameClickListener(a));
        a.shareImageView.setOnClickListener(new OpenStickersClickListener(a));
        a.playButton.setOnClickListener(new ShowCustomDialogClickListener(a));
        a.shareButton.setOnClickListener(new OpenPrivacyClickListener(a));
        a.rateButton.setOnClickListener(new RateAppClickListener(a));
        a.moreButton.setOnClickListener(new ShareAppClickListener(a));
    }

    private Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A missing extra gives a null category and a count of -1, so screens opened without extras
     * pass null and -1.
     */
    private void opens(Class<?> screen, String category, int count) {
        Intent i = next();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(category, i.getStringExtra("category"));
        assertEquals(count, i.getIntExtra("sourcecount", -1));
    }

    private Dialog dialog() {
        // The latest dialog must already be showing, which proves the click opened it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /** Every card and the privacy button open their screens with the right category and count. */
    @Test
    public void cardsOpenScreens() {
        a.mainImageView.performClick();
        // Each click starts exactly one activity, and next consumes them in order, so a stray
        // extra start would shift every later assert.
        opens(CandleActivity.class, null, -1);
        a.cardImageView1.performClick();
        opens(Mainstickeractivity.class, "greetings", 28);
        a.cardImageView2.performClick();
        opens(DragActivity.class, null, -1);
        a.cardImageView3.performClick();
        opens(Mainstickeractivity.class, "gif", 9);
        a.shareImageView.performClick();
        opens(Mainstickeractivity.class, "stickers", 60);
        a.ratedImageView.performClick();
        opens(FrameActivity.class, null, -1);
        a.shareButton.performClick();
        opens(PrivacyActivity.class, null, -1);
    }

    /** Back asks first: close keeps the dashboard, exit finishes it. */
    @Test
    public void backAsksToExit() {
        a.onBackPressed();
        Dialog d = dialog();
        // Close dismisses the dialog but keeps the dashboard; exit both dismisses it and finishes
        // the screen.
        d.findViewById(R.id.closeButton).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        dialog().findViewById(R.id.exitButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.isFinishing());
    }

    /** The rating prompt's buttons as onCreate wires them (its 7-launch/3-day rule is behind the check). */
    @Test
    public void ratingPrompt() {
        SharedPreferences prefs = a.getSharedPreferences("apprater", 0);
        // The absent launch count confirms the prompt's launch-counting rule never ran.
        assertFalse(prefs.contains("launch_count"));
        // A fresh dialog is built for each button because every button dismisses it.
        Dialog d = rating(prefs.edit());
        d.findViewById(R.id.rate).performClick();
        assertFalse(d.isShowing());
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.priririo.birthdaywish", i.getDataString());
        d = rating(prefs.edit());
        d.findViewById(R.id.mayBeLater).performClick();
        assertFalse(d.isShowing());
        // Maybe later only dismisses, so the flag stays false; the not-rate button below sets it.
        assertFalse(prefs.getBoolean("dontshowagain", false));
        d = rating(prefs.edit());
        d.findViewById(R.id.notRate).performClick();
        assertFalse(d.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // The rate intent was already consumed above, so nothing else was started by the other two
        // buttons.
        assertNull(next());
    }

    private Dialog rating(SharedPreferences.Editor editor) {
        // The dialog is stored on the activity, as the listeners are built with it.
        a.dialog = new Dialog(a);
        a.dialog.setContentView(R.layout.dialog_rating);
        a.dialog.findViewById(R.id.rate).setOnClickListener(new RateAppListener(a, a));
        a.dialog.findViewById(R.id.mayBeLater).setOnClickListener(new DashboardDismissListener(a));
        a.dialog.findViewById(R.id.notRate).setOnClickListener(new DontShowAgainListener(a, editor));
        a.dialog.show();
        return a.dialog;
    }

    /** Feedback: empty subject, then empty comment, are refused; send mails both with the signature. */
    @Test
    public void feedback() {
        a.playButton.performClick();
        Dialog d = dialog();
        EditText subject = d.findViewById(R.id.et_mobile), comment = d.findViewById(R.id.et_email);
        comment.setText("Nice");
        // The subject is checked first: with a comment but no subject, only the subject error
        // appears.
        a.firstButton.performClick();
        assertEquals("Subject cannot be Empty", subject.getError().toString());
        subject.setText("Hello");
        comment.setText("");
        a.firstButton.performClick();
        assertEquals("Comment cannot be Empty", comment.getError().toString());
        // Neither refusal started anything.
        assertNull(next());
        comment.setText("Nice");
        a.firstButton.performClick();
        Intent mail = chosen(a);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the comment, three newlines, then the signature line.
        assertEquals("Nice\n\n\nSent from Birthday Wishes", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Sending leaves the dialog open; only the second button closes it.
        assertTrue(d.isShowing());
        a.secondButton.performClick();
        assertFalse(d.isShowing());
    }

    /** Rate (button and rating prompt) opens the store app, or the browser when none handles it; share offers the store link. */
    @Test
    public void rateAndShare() {
        a.moreButton.performClick();
        Intent share = chosen(a);
        assertEquals("Invite you to install this app : https://play.google.com/store/apps/details?id="
                + "com.priririo.birthdaywish", share.getStringExtra(Intent.EXTRA_TEXT));
        a.rateButton.performClick();
        // By default Robolectric does not check that an intent resolves, so the store-app intent
        // starts as is.
        assertEquals("market://details?id=com.priririo.birthdaywish", next().getDataString());
        String web = "http://play.google.com/store/apps/details?id=com.priririo.birthdaywish";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web link gets a handler, so once resolution is checked the store-app intent has
        // none.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that nothing resolves throws, which drives
        // both rate paths to the browser link.
        shadowOf(a.getApplication()).checkActivities(true);
        a.rateButton.performClick();
        assertEquals(web, next().getDataString());
        rating(a.getSharedPreferences("apprater", 0).edit()).findViewById(R.id.rate).performClick();
        assertEquals(web, next().getDataString());
    }

    /** The invitation card asks which: one image opens InviteActivity, the other InvitecustomizeActivity. */
    @Test
    public void invitationChoice() {
        a.cardImageView4.performClick();
        Dialog d = dialog();
        d.findViewById(R.id.choose_invite).performClick();
        assertFalse(d.isShowing());
        // Each choice dismisses the dialog, so the card is clicked again to reach the second
        // choice.
        assertEquals(InviteActivity.class.getName(), next().getComponent().getClassName());
        a.cardImageView4.performClick();
        d = dialog();
        d.findViewById(R.id.choose_customize).performClick();
        assertFalse(d.isShowing());
        assertEquals(InvitecustomizeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A denied storage permission (request 10) shows the toast and closes; a grant keeps the screen. */
    @Test
    public void deniedPermissionCloses() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; only the denial closes the screen.
        a.onRequestPermissionsResult(10, perms, new int[] {0});
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(10, perms, new int[] {-1});
        assertEquals("Oops you just denied the permission", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
