// Stand-in for Facebook Audience Network's NativeAdListener, cut to the two callbacks used.
package com.facebook.ads;

public interface NativeAdListener {

    void onAdLoaded(n_2 ad);

    void onError(n_2 ad, String message);
}
