// Stand-in for Google Mobile Ads' NativeAdOptions; field d of the builder holds the video options.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    public static class Builder {

        public VideoOptions d;

        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
