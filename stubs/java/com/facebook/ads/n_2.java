// Stand-in for Facebook Audience Network's NativeAdBase (shortened name n_2): field a is the ad's
// core (nativead.NativeAdCore), which the caller loads; the getters read the loaded ad, null until
// then. b_2 is the MediaCacheFlag. No anonymous classes here: com.facebook.ads.n_2$2 is a
// top-level class.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import nativead.NativeAdChoice;
import nativead.NativeAdCore;

public class n_2 {

    public final NativeAdCore a;

    public n_2(Context context, String placementId) {
        a = new NativeAdCore(context, placementId);
    }

    public String getAdHeadline() {
        return a.headline;
    }

    public String getAdBodyText() {
        return a.body;
    }

    public String getAdCallToAction() {
        return a.callToAction;
    }

    public Drawable getAdImage() {
        return a.image;
    }

    public enum b_2 {
        NONE(NativeAdChoice.NONE), ALL(NativeAdChoice.ALL);

        public final NativeAdChoice c;

        b_2(NativeAdChoice c) {
            this.c = c;
        }
    }
}
