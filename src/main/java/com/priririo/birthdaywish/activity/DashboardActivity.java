/*
 * Runs the app's home screen: onCreate plays looping music and checks the package name, then finds
 * the views, animates them, sizes them from the display and attaches click listeners that each
 * receive this activity. It then keeps a launch counter and a first-launch time in the "apprater"
 * preferences and may show a rating dialog. Last, it asks for any storage permission not yet
 * granted, and the outcome comes back through onRequestPermissionsResult. The back key opens an
 * exit dialog instead of closing. The dialog field holds whichever dialog was built last, the
 * back-press one or the rating one.
 */
package com.priririo.birthdaywish.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import app.listeners.DashboardCandleListener;
import app.listeners.DashboardCloseListener;
import app.listeners.DashboardDismissListener;
import app.listeners.DashboardDragListener;
import app.listeners.DashboardGifListener;
import app.listeners.DashboardGreetingsListener;
import app.listeners.DashboardInviteChoiceListener;
import app.listeners.DontShowAgainListener;
import app.listeners.ExitAppListener;
import app.listeners.OpenFrameClickListener;
import app.listeners.OpenPrivacyClickListener;
import app.listeners.OpenStickersClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.RateAppListener;
import app.listeners.ShareAppClickListener;
import app.listeners.ShowCustomDialogClickListener;
import app.listeners.WindowUtils;

import permission.PermissionRequester;
import util.ThemeUtils;

public class DashboardActivity extends BaseActivity {
    /**
     * Storage permissions are checked on each onCreate; only the missing ones are requested, under
     * request code 10.
     */
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,

    };
    public Button playButton, secondButton, firstButton, rateButton, moreButton, shareButton;
    public ImageView mainImageView, bottomImageView;
    public ImageView sideImageView1, sideImageView2, sideImageView3;
    public ImageView sideImageView4, sideImageView5;
    public ImageView cardImageView1, cardImageView2, cardImageView3, cardImageView4;
    public ImageView shareImageView, ratedImageView;

    public Animation slideAnimation, pulseAnimation, spinAnimation;
    public Dialog dialog;

    @Override
    public void onBackPressed() {
        // A new Dialog is built on each back press and stored in the shared dialog field,
        // replacing any earlier one.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_closeapp);
        Button buttonexit = dialog.findViewById(R.id.exitButton);
        Button buttonclose = dialog.findViewById(R.id.closeButton);
        buttonexit.setOnClickListener(new ExitAppListener(this));
        buttonclose.setOnClickListener(new DashboardCloseListener(this));
        // Only the layout's own background shows around the dialog content.
        WindowUtils.setBackgroundColor(Color.TRANSPARENT, dialog.getWindow());
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Music starts before the package check, so it plays even when the rest of setup is
        // skipped.
        playAsset("hbd.mp3", 0.8F, true);
        // Setup stops here when the package name does not match the app's own
        Context context = getApplicationContext();
        String pkgNm = context.getPackageName();
        // The length is checked first so the substring calls below cannot run past the end; a
        // 29-character name has indices 0 to 28.
        int comp_pacc = pkgNm.length();
        if (comp_pacc != 29) {
            return;
        }
        // Characters at indices 4, 5 and 6 must read "tec".
        String compare_var = pkgNm.substring(4, 7);
        if (!compare_var.equals("tec")) {
            return;
        }
        // Characters at indices 17, 18 and 19 must read "bir"; a mismatch returns with every view
        // and animation field still unset.
        String comp_pacc1 = pkgNm.substring(17, 20);
        if (!comp_pacc1.equals("bir")) {
            return;
        }

        // Each animation is loaded once, and the single pulseAnimation instance is started on all
        // five side images below.
        spinAnimation = AnimationUtils.loadAnimation(this, R.anim.spin_in);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.tran_font_slide_in);
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);

        playButton = findViewById(R.id.playButton);
        shareButton = findViewById(R.id.rateButton);
        rateButton = findViewById(R.id.shareButton);
        moreButton = findViewById(R.id.moreButton);

        mainImageView = findViewById(R.id.imageView1);
        bottomImageView = findViewById(R.id.playGame);
        sideImageView1 = findViewById(R.id.sideImageView1);
        sideImageView2 = findViewById(R.id.sideImageView2);
        sideImageView3 = findViewById(R.id.sideImageView3);
        sideImageView4 = findViewById(R.id.sideImageView4);
        sideImageView5 = findViewById(R.id.sideImageView5);

        cardImageView1 = findViewById(R.id.cardView1);
        cardImageView2 = findViewById(R.id.cardView2);
        cardImageView3 = findViewById(R.id.cardView3);
        cardImageView4 = findViewById(R.id.cardView4);

        ratedImageView = findViewById(R.id.rateImage);
        shareImageView = findViewById(R.id.shareImage);

        mainImageView.startAnimation(spinAnimation);
        mainImageView.setOnClickListener(new DashboardCandleListener(this));

        cardImageView1.setOnClickListener(new DashboardGreetingsListener(this));
        cardImageView2.setOnClickListener(new DashboardDragListener(this));
        cardImageView3.setOnClickListener(new DashboardGifListener(this));
        cardImageView4.setOnClickListener(new DashboardInviteChoiceListener(this));
        ratedImageView.setOnClickListener(new OpenFrameClickListener(this));
        shareImageView.setOnClickListener(new OpenStickersClickListener(this));

        sideImageView1.startAnimation(pulseAnimation);
        sideImageView2.startAnimation(pulseAnimation);
        sideImageView3.startAnimation(pulseAnimation);
        sideImageView4.startAnimation(pulseAnimation);
        sideImageView5.startAnimation(pulseAnimation);
        // Each card and the two bottom images become squares: with div1 and div2 both 5 on a
        // 1920-pixel-tall display, the side is (1920 / 5) * 14 / 15 = 358.
        resizeImage(cardImageView1, 5, 5);
        resizeImage(cardImageView2, 5, 5);
        resizeImage(cardImageView3, 5, 5);
        resizeImage(cardImageView4, 5, 5);
        resizeImage(ratedImageView, 5, 5);
        resizeImage(shareImageView, 5, 5);
        // Buttons are sized from the display width, while the images above are sized from its
        // height.
        resizeButton(playButton);
        resizeButton(shareButton);
        resizeButton(rateButton);
        resizeButton(moreButton);
        playButton.setOnClickListener(new ShowCustomDialogClickListener(this));
        shareButton.setOnClickListener(new OpenPrivacyClickListener(this));
        rateButton.setOnClickListener(new RateAppClickListener(this));
        moreButton.setOnClickListener(new ShareAppClickListener(this));

        // Rating bookkeeping stops entirely once "dontshowagain" is true, so the count no longer
        // grows.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            // Counts this launch, so the first launch stores 1.
            Long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no first-launch time exists yet, so the current time is recorded
            // once and kept on later launches.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            // The prompt needs both 7 or more launches and 3 days since first launch.
            if (launch_count >= 7) {
                // Example: first launch at time T. The 7th launch at T + 2 days shows nothing, and
                // any launch from T + 3 days on shows the dialog, again on each later launch while
                // "dontshowagain" stays false.
                if (System.currentTimeMillis() >= date_firstLaunch + (3 * DateUtils.DAY_IN_MILLIS)) {
                    dialog = new Dialog(this);
                    dialog.setContentView(R.layout.dialog_rating);
                    Button rate = dialog.findViewById(R.id.rate);
                    Button dismiss = dialog.findViewById(R.id.mayBeLater);
                    Button not_rate = dialog.findViewById(R.id.notRate);
                    TextView text = dialog.findViewById(R.id.text);
                    rate.setText("Rate Birthday Wishes");
                    text.setText("If you enjoy using Birthday Wishes, Please take a moment to rate it. Thanks for your support!");
                    // The listeners receive this activity, and the not-rate listener also gets the
                    // same editor that is committed below.
                    rate.setOnClickListener(new RateAppListener(this, this));
                    dismiss.setOnClickListener(new DashboardDismissListener(this));
                    not_rate.setOnClickListener(new DontShowAgainListener(this, editor));
                    WindowUtils.setBackgroundColor(Color.TRANSPARENT, dialog.getWindow());
                    dialog.show();
                }
            }
            // commit writes synchronously, so the new count and first-launch time are stored
            // before the permission check, whether or not the dialog was shown.
            editor.commit();
        }

        ArrayList<String> permissionsToRequest = new ArrayList<>();

        // Only permissions not yet granted are collected; if all are granted, nothing is requested
        // and no result callback follows.
        for (String permission : permissions) {
            if (ThemeUtils.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            String[] listToArray = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
            // Request code 10 is the one onRequestPermissionsResult matches.
            PermissionRequester.requestPermissions(this, listToArray, 10);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // An empty grantResults, as when the request is interrupted, is ignored. Otherwise
                // the first denied permission shows a toast and finishes the activity, and the
                // loop stops there.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(DashboardActivity.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                            DashboardActivity.this.finish();
                            break;
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Stops animations on the four buttons, the bottom image, the four cards, the rate and share
     * images and the main image; the five side images are not included.
     */
    public void clearAnimations() {
        playButton.clearAnimation();
        shareButton.clearAnimation();
        rateButton.clearAnimation();
        moreButton.clearAnimation();
        bottomImageView.clearAnimation();
        cardImageView1.clearAnimation();
        cardImageView2.clearAnimation();
        cardImageView3.clearAnimation();
        cardImageView4.clearAnimation();
        ratedImageView.clearAnimation();
        shareImageView.clearAnimation();
        mainImageView.clearAnimation();

    }

    /**
     * Makes the button a square one sixth of the display width: a 1080-pixel-wide display gives
     * 180 by 180, and requestLayout applies the changed parameters.
     */
    public void resizeButton(Button button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.height = (getDisplaySize().x / 6);
        params.width = (getDisplaySize().x / 6);
        button.requestLayout();
    }

    /**
     * Height uses div1 and width uses div2, both against the display height, with integer division
     * at each step before the 14/15 scaling.
     */
    public void resizeImage(ImageView imageView, int div1, int div2) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = (getDisplaySize().y / div1) * 14 / 15;
        params.width = (getDisplaySize().y / div2) * 14 / 15;
        imageView.requestLayout();
    }
}
