package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK (a service that is not rebuilt here): the callbacks that the
 * app overrides, each doing nothing by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
