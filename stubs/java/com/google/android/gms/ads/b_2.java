// Stand-in for Google Mobile Ads' AdListener (shortened name b_2): callbacks of an ad's life, empty
// until overridden.
package com.google.android.gms.ads;

public abstract class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The load failed; 2 is a network error. */
    public void a(int errorCode) {
    }

    /** The user left the app through the ad. */
    public void b() {
    }

    /** The ad was opened. */
    public void c() {
    }

    /** The ad has loaded. */
    public void d() {
    }
}
