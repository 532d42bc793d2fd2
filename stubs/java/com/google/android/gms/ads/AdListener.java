// Stand-in for Google Mobile Ads' AdListener: callbacks of an ad's life, empty until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    /** The load failed; 2 is a network error. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The user left the app through the ad. */
    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
