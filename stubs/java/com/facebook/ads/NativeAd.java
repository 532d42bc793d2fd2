// Stand-in for Facebook Audience Network's NativeAd: everything is in n_2.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends n_2 {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
