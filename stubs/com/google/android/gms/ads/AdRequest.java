package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdRequest: carries nothing, as no ad is ever fetched. */
public class AdRequest {
    public static class Builder {
        /**
         * Drops deviceId; the SDK records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
