/*
 * Implements the Facebook NativeAdListener for the second splash screen. On load it inflates
 * ad_fb_native against the given container and fills the headline, body, call-to-action text and
 * image from the ad. It then swaps that view in for whatever the container held. The context is
 * used to get the inflater.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.app.tool.filemanager.R;

import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdBase;

/**
 * Fills a loaded Facebook native ad into the second splash's container; errors are only logged.
 */
public final class SecondSplashNativeListener implements NativeAdListener {

    final SecondSplashActivity activity;
    final LinearLayout container;
    final Context context;

    public SecondSplashNativeListener(SecondSplashActivity activity, LinearLayout container, Context context) {
        this.activity = activity;
        this.container = container;
        this.context = context;
    }

    @Override
    public final void onAdLoaded(NativeAdBase ad) {
        // attachToRoot is false because the view is added explicitly below, after the container is
        // cleared.
        View adView = LayoutInflater.from(context).inflate(R.layout.ad_fb_native, container, false);
        ((TextView) adView.findViewById(R.id.fb_ad_headline)).setText(ad.getAdHeadline());
        ((TextView) adView.findViewById(R.id.fb_ad_body)).setText(ad.getAdBodyText());
        ((Button) adView.findViewById(R.id.fb_ad_call_to_action)).setText(ad.getAdCallToAction());
        ((ImageView) adView.findViewById(R.id.fb_ad_image)).setImageDrawable(ad.getAdImage());
        // Clearing first means a later load replaces the ad instead of stacking a second one.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public final void onError(NativeAdBase ad, String message) {
        // Nothing is shown on error, so the container keeps whatever it held before.
        Log.i("fbnative", "onError: " + message);
    }
}
