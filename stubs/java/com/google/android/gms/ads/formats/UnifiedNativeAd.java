// Stand-in for Google Mobile Ads' UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener. It holds a
// headline, a body, a call to action and one image; the other assets are null. The getters the app
// calls under short names keep them.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final List<NativeAd.Image> images;

    public UnifiedNativeAd(String headline, String body, String callToAction, Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.images = Collections.singletonList(new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return image;
            }
        });
    }

    /** Headline. */
    public String a() {
        return headline;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    /** Body. */
    public String c() {
        return body;
    }

    /** Icon. */
    public NativeAd.Image d() {
        return null;
    }

    /** Call to action. */
    public String e() {
        return callToAction;
    }

    /** Advertiser. */
    public String f() {
        return null;
    }

    /** Star rating. */
    public Double g() {
        return null;
    }

    /** Store. */
    public String h() {
        return null;
    }

    /** Price. */
    public String i() {
        return null;
    }

    public com.google.android.gms.ads.VideoController getVideoController() {
        return new com.google.android.gms.ads.VideoController();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
