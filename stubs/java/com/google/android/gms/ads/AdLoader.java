// Stand-in for Google Mobile Ads' AdLoader: loads one native ad, a placeholder with a headline, a
// body, a call to action and one plain image, or fails with code 2 when offline.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class AdLoader {

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void a(AdRequest request) {
        request.send(builder.context, builder.listener, () -> {
            if (builder.onLoaded != null) {
                builder.onLoaded.onUnifiedNativeAdLoaded(new com.google.android.gms.ads.formats.UnifiedNativeAd("Sample ad",
                        "A placeholder ad: no ad server is reached.", "Open", new ColorDrawable(Color.LTGRAY)));
            }
        });
    }

    public static class Builder {

        final Context context;
        com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        AdListener listener;

        /** The ad unit id is unused without an ad server. */
        public Builder(Context context, String unitId) {
            this.context = context;
        }

        public Builder a(com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        /** Options are unused: the placeholder has no video. */
        public Builder a(NativeAdOptions options) {
            return this;
        }

        public Builder a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
