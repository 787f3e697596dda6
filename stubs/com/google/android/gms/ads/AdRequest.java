package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK (a service that is not rebuilt here): a request that carries
 * nothing, since the stand-in ads never fill.
 */
public class AdRequest {
    /**
     * The error that the stand-ins report: the ad server had no ad to give.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
