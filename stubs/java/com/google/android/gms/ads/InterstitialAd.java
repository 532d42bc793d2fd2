// Stand-in for Google Mobile Ads' InterstitialAd: everything is in i_2.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends i_2 {

    public InterstitialAd(Context context) {
        super(context);
    }
}
