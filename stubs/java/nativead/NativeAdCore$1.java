// Stand-in for Facebook Audience Network's downloader listener of a native ad core (the SDK's class
// NativeAdCore$1): stores the loaded ad in the core and tells the core's listener. The core does
// not know its com.facebook.ads.n_2, so the listener gets null for it (n_2$2 puts the ad in).
package nativead;

import android.graphics.drawable.Drawable;

public class NativeAdCore$1 {

    private final NativeAdCore core;

    public NativeAdCore$1(NativeAdCore core) {
        this.core = core;
    }

    public void onAdLoaded(String headline, String body, String callToAction, Drawable image) {
        core.headline = headline;
        core.body = body;
        core.callToAction = callToAction;
        core.image = image;
        if (core.adListener != null) {
            core.adListener.onAdLoaded(null);
        }
    }

    public void onError(String message) {
        if (core.adListener != null) {
            core.adListener.onError(null, message);
        }
    }
}
