/*
 * Moves the first splash screen on to SecondSplashActivity in response to interstitial ad events.
 * Whether the ad loads or fails, it waits 3000 ms on a Handler, starts the next activity and
 * finishes the splash screen. On load it also checks the splash screen's interstitialAd field
 * before finishing. The other callbacks only defer to AdListener.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

public final class SplashAdListener extends AdListener {

    final SplashScreen splashScreen;

    public SplashAdListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Continue to the next splash screen after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(SplashAdListener.this.splashScreen, SecondSplashActivity.class);
                SplashAdListener.this.splashScreen.startActivity(intent);
                SplashAdListener.this.splashScreen.finish();
            }
        }, 3000);
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Continue to the next splash screen and show the ad if it is ready
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(SplashAdListener.this.splashScreen, SecondSplashActivity.class);
                SplashAdListener.this.splashScreen.startActivity(intent);
                // The null check covers a splash screen whose interstitialAd was never set; finish
                // still runs in either case.
                if (SplashAdListener.this.splashScreen.interstitialAd != null && SplashAdListener.this.splashScreen.interstitialAd.a.a()) {
                    SplashAdListener.this.splashScreen.interstitialAd.a.c();
                }
                SplashAdListener.this.splashScreen.finish();
            }
        }, 3000);
    }

}
