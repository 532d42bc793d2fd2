package best.app.tool.filemanager.SplashExit.activities;

import android.util.Log;

import com.google.android.gms.ads.b_2;

/**
 * On failure the error code is logged and nothing is shown or retried.
 */
public final class NativeAdFailedListener extends b_2 {

    final ThirdSplashActivity activity;

    public NativeAdFailedListener(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int i) {
        Log.i("dsityadmobnative", "onAdFailedToLoad: ".concat(String.valueOf(i)));
    }
}
