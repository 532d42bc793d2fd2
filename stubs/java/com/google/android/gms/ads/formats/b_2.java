// Stand-in for Google Mobile Ads' NativeAd (shortened name b_2), of which only the nested Image
// (b_3) is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class b_2 {

    public abstract static class b_3 {

        public abstract Drawable a();
    }
}
