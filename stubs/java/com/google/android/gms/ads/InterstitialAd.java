// Stand-in for Google Mobile Ads' InterstitialAd, under the short member names the app calls. Field a is
// the ad itself: a.a() tells whether it has loaded, a.c() shows it - the placeholder has nothing to show,
// so showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public final InterstitialAd a = this;

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id; unused without an ad server. */
    public void a(String unitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad; the listener hears onAdLoaded or onAdFailedToLoad(2) (offline). */
    public void a(AdRequest request) {
        request.send(context, listener, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void c() {
    }
}
