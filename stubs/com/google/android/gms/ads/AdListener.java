package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdListener: never called, as no ad is ever shown. */
public class AdListener {
    public void onAdClosed() {
    }
}
