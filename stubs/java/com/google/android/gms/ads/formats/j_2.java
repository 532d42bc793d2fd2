// Stand-in for Google Mobile Ads' UnifiedNativeAd (shortened name j_2) and its
// OnUnifiedNativeAdLoadedListener (a_2). It holds a headline, a body, a call to action and one
// image; the other assets are null.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class j_2 {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final List<b_2.b_3> images;

    public j_2(String headline, String body, String callToAction, Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.images = Collections.singletonList(new b_2.b_3() {
            @Override
            public Drawable a() {
                return image;
            }
        });
    }

    /** Headline. */
    public String a() {
        return headline;
    }

    /** Images. */
    public List<b_2.b_3> b() {
        return images;
    }

    /** Body. */
    public String c() {
        return body;
    }

    /** Icon. */
    public b_2.b_3 d() {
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

    /** Media content. */
    public com.google.android.gms.ads.j_2 j() {
        return new com.google.android.gms.ads.j_2();
    }

    public interface a_2 {

        void a(j_2 ad);
    }
}
