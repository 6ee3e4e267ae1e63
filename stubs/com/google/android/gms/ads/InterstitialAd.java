package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's InterstitialAd: never loads, so callers always take the no-ad path. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false; the SDK reports true once an ad has arrived.
        return false;
    }

    public void show() {
    }
}
