/*
 * Logs the error code under a fixed tag when a native ad for the third splash screen fails to
 * load, and changes nothing else.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class NativeAdFailedListener extends AdListener {

    final ThirdSplashActivity activity;

    public NativeAdFailedListener(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Log.i("dsityadmobnative", "onAdFailedToLoad: ".concat(String.valueOf(i)));
    }
}
