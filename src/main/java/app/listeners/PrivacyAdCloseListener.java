/*
 * Acts when an ad on the privacy screen is closed: it calls loadInterstitialAd on PrivacyActivity
 * and then finishes that activity.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.priririo.birthdaywish.activity.PrivacyActivity;

public class PrivacyAdCloseListener extends AdListener
{
    public final PrivacyActivity activity;

    public PrivacyAdCloseListener(PrivacyActivity privacyActivity)
    {
        this.activity = privacyActivity;
    }

    @Override
    public void onAdClosed()
    {
        this.activity.loadInterstitialAd();
        this.activity.finish();
    }
}
