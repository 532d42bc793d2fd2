// Stand-in for Google Mobile Ads' interstitial ad (shortened name i_2, the type InterstitialAd is
// used under). Field a is the ad itself: a.a() tells whether it has loaded, a.c() shows it - the
// placeholder has nothing to show, so showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class i_2 {

    public final i_2 a = this;

    private final Context context;
    private b_2 listener;
    private boolean loaded;

    public i_2(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id; unused without an ad server. */
    public void a(String unitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad; the listener hears d() (loaded) or a(2) (offline). */
    public void a(AdRequest request) {
        request.send(context, listener, () -> {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void c() {
    }
}
