// Stand-in for Facebook Audience Network's listener wrapper of a native ad (the SDK's class
// n_2$2): passes each callback on to the given listener with the ad in place of its argument.
package com.facebook.ads;

public class n_2$2 implements NativeAdListener {

    private final n_2 ad;
    private final NativeAdListener listener;

    public n_2$2(n_2 ad, NativeAdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(n_2 ignored) {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onError(n_2 ignored, String message) {
        listener.onError(ad, message);
    }
}
