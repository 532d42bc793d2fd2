/*
 * Builds the view for a loaded native ad and places it in a given layout. When the loader reports
 * an ad, onUnifiedNativeAdLoaded inflates a small ad layout and picks the media view for video
 * content or the image view otherwise. It then registers each asset view with the ad view, fills
 * it from the ad, and hides any view whose value is null. Last, it registers the ad with the view
 * and swaps that view into the container as its only child.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import best.app.tool.filemanager.R;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final ThirdSplashActivity activity;
    /**
     * Container that receives the ad view; its earlier children are removed on each load.
     */
    final LinearLayout layout;

    public NativeAdLoadedListener(ThirdSplashActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated with a null parent, so layout parameters come from the container when the view
        // is added at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_content_small, null);
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        ImageView adView2 = adView.findViewById(R.id.ad_image);
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public final void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // Show the media view when video content is present, otherwise the first image, if any
        if (videoController.hasVideoContent()) {
            adView.setMediaView(adMedia);
            adView2.setVisibility(View.GONE);
        } else {
            adView.setImageView(adView2);
            adMedia.setVisibility(View.GONE);
            if (!nativeAd.getImages().isEmpty()) {
                adView2.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        // Each asset view must be registered with the ad view before the getters below return it,
        // because every text and image below is written through those getters.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.a());
        ((TextView) adView.getBodyView()).setText(nativeAd.c());
        ((Button) adView.getCallToActionView()).setText(nativeAd.e());
        // A missing icon is GONE and frees its space, while price, store, rating and advertiser
        // below use INVISIBLE, which keeps their space so the rest of the layout does not shift.
        if (nativeAd.d() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.d().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.i());
        }
        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.f());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registering the ad only after every asset view is set lets the ad view tie those views
        // to this ad.
        adView.setNativeAd(nativeAd);
        // Clearing first means a later load replaces the earlier ad rather than stacking below it.
        layout.removeAllViews();
        layout.addView(adView);
    }

}
