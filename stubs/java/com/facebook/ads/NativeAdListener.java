// Stand-in for Facebook Audience Network's NativeAdListener, cut to the two callbacks used.
package com.facebook.ads;

public interface NativeAdListener {

    void onAdLoaded(NativeAdBase ad);

    void onError(NativeAdBase ad, String message);
}
