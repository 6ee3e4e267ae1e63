/*
 * Shows a static privacy-policy screen: onCreate loads the layout, fills eleven text views with
 * fixed policy paragraphs and starts loading an interstitial. Going back shows that ad if it has
 * loaded, with its close handled by PrivacyAdCloseListener, and otherwise finishes directly. The
 * home arrow finishes at once without an ad.
 */
package com.priririo.birthdaywish.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.R;

import app.listeners.PrivacyAdCloseListener;

public class PrivacyActivity extends BaseActivity {
    public static final int REQUEST_EXTERNAL_STORAGE = 0;
    /**
     * Created in onCreate, and both onBackPressed and loadInterstitialAd need it, so neither may
     * run before onCreate.
     */
    public InterstitialAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        playOneShot("click.mp3");
        // The listener is given this activity and replaces any earlier one, so closing the ad is
        // handled by PrivacyAdCloseListener.
        mInterstitialAd.setAdListener(new PrivacyAdCloseListener(this));
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // With no ad ready, the screen closes at once rather than waiting for a load.
            finish();
        }
        // A new ad request follows in both branches, after show() or after finish().
        loadInterstitialAd();
        // The exit uses the pull_in_left and push_out_right animations, passed right after show()
        // or finish().
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in Mainstickeractivity, the theme is set before super.onCreate so it applies to the
        // window created there.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        // The ad unit id must be set before the first load request below; loading starts now so an
        // ad can be ready by the time the user goes back.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        loadInterstitialAd();

        // Shows the home icon in the action bar; onOptionsItemSelected handles its press.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);

        // The ids form two groups, p1 to p4 and p1a to p1g, each given one fixed paragraph below;
        // every one must exist in the privacy layout, or its setText call throws.
        TextView tv = findViewById(R.id.p1);
        TextView tv2 = findViewById(R.id.p2);
        TextView tv3 = findViewById(R.id.p3);
        TextView tv4 = findViewById(R.id.p4);

        TextView tv5 = findViewById(R.id.p1a);
        TextView tv5b = findViewById(R.id.p1b);
        TextView tv5c = findViewById(R.id.p1c);
        TextView tv5d = findViewById(R.id.p1d);
        TextView tv5e = findViewById(R.id.p1e);
        TextView tv5f = findViewById(R.id.p1f);
        TextView tv5g = findViewById(R.id.p1g);

        // The paragraph is joined from constant string parts, and the embedded blank-line pairs
        // split it into separate blocks within this one view.
        tv.setText("We are the sole owners of the information collected on this site. We only have access to/collect information that you voluntarily give us via direct contact from you. We will not sell this information to anyone." +
                "Unless you ask us not to, we may contact you via email in the future to tell you about specials, new products or services, or changes to this privacy policy. " +
                "The app is for daily and normal use by individuals, any commercial use of the app is strictly prohibited.\n\n" +
                "Developer is not responsible for any kind of problems/loss faced to user. " +
                "The app does not contain any viruses.\n\n" +
                "There is No any code or script has been written that can harm your phone,or device your are using. " +
                "The app does not make any call.\n\n" +
                "Developer is not responsible at all for any kind of damage or anything loss.\n\n" +
                "The app is for fun only, there is no intention to harm anyone any kindof physically and mentally.");

        // The policy text is set as literal strings rather than string resources, so it shows the
        // same on every locale.
        tv2.setText("You may opt out of any future contacts from us at any time, contacting us on by email at contact@mail.example By contacting us via contact@mail.example you can also: see what data we have about you if any, change/correct any data we have about you, have us delete any data we have about you, express any concern you have about our use of your data.");
        tv3.setText("We take every possible precaution to protect personal information"
                + " from misuse, loss or unauthorized access, however, we cannot pledge that personal "
                + "information will not be vulnerable to unauthorized access. Therefore, we have put "
                + "various safeguards to secure customer’s personal information.");
        tv4.setText("We may collect non-personal information, such as data that does not allow direct "
                + "association with any specific individual. Non-personal data is collected, used, transferred, "
                + "and disclosed for a number of purposes. These purposes include the use of cookies and other technologies"
                + " that give us a better understanding of our users' needs. We use information collected from cookies to improve "
                + "users' experience and the overall quality of our services.");
        tv5.setText("No personal information will be collected when you are using this app. " +
                "When you use our email support services, we collect your correspondence in order to build " +
                "up a public knowledge base, which will be available to all users of the site. " +
                "Your correspondence will most likely not be used verbatim, but paraphrased in an FAQ format. " +
                "We use the information collected through this app product: " +
                "(I) to communicate with you; " +
                "(II) to process your requests and transactions; " +
                "(III) to improve the app; " +
                "(IV) to customize the services and/or products we provide to you; " +
                "(V) to assist with our product and service development; " +
                "(VI) to perform marketing analysis; and " +
                "(VII) for other purposes related to our business");

        tv5b.setText("Our App Service does not store any other third part service passwords. Your account information is not disclosed to " +
                "this app and you are free to cancel any of your social networking website connections with this app at any time.");

        tv5c.setText("We regularly review our own compliance with our Privacy Policy. If you submit a formal written complaint, " +
                "we will contact you and try our best to resolve the issue.");

        tv5d.setText("Our Privacy Policy may change occasionally. We will not reduce your rights " +
                "under this Privacy Policy without providing explicit, advance notice. " +
                "We will post any privacy policy changes on this page and, in the event of significant changes, we will provide a more prominent notice (such as an email notification).");

        tv5e.setText("Camera for Android asks for permissions to use READ_PHONE_STATE and READ_EXTERNAL_STORAGE feature provided by mobile device is " +
                "used to is to share picture with friends, picture are safe by bringing social account to send to friends. " +
                "" +
                "Camera for Android asks for CAMERA permissions is for using the camera to take photoes and record videos. " +
                "Camera for Android use the RECORD_AUDIO permissions is to record audio when recording videos.");

        tv5f.setText("If you have any questions regarding privacy while using the Apps, please contact us via email at contact@mail.example");
        tv5g.setText("Our Privacy, Policy may change from time to time and all updates will be posted on this page.If you feel that we are not abiding by this privacy policy, you should contact us immediately via email : contact@mail.example.");
    }
    /**
     * Same request as in Mainstickeractivity: each call builds a new AdRequest with a test-device
     * entry and loads it into mInterstitialAd.
     */
    public final void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow finishes without the click sound, the ad or the exit transition,
                // unlike the back button.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
