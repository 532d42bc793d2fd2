// Stand-in for Facebook Audience Network's NativeAdBase. There is no ad server: loadAd answers on the main
// thread with a placeholder ad (headline, body, call to action, one plain image), or with the error
// "Network Error" when no network is connected. The getters read the loaded ad, null until then.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class NativeAdBase {

    private final Context context;
    private NativeAdListener adListener;
    private boolean loadRequested;

    private String headline;
    private String body;
    private String callToAction;
    private Drawable image;

    /** The placement is unused without an ad server. */
    public NativeAdBase(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    /** Loads the ad once; the cache flag is unused, the placeholder has nothing to download. */
    public void loadAd(MediaCacheFlag flag) {
        if (loadRequested) {
            throw new IllegalStateException("loadAd cannot be called more than once");
        }
        loadRequested = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (adListener == null) {
                return;
            }
            if (network != null && network.isConnected()) {
                headline = "Sample ad";
                body = "A placeholder ad: no ad server is reached.";
                callToAction = "Learn More";
                image = new ColorDrawable(Color.LTGRAY);
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, "Network Error");
            }
        });
    }

    public String getAdHeadline() {
        return headline;
    }

    public String getAdBodyText() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Drawable getAdImage() {
        return image;
    }

    public enum MediaCacheFlag {
        ALL
    }
}
