/*
 * Refreshes ads and the promoted-app list of the splash or exit screen passed to the constructor
 * whenever a broadcast arrives. onReceive dispatches on that screen's runtime type. SplashScreen
 * gets a new interstitial, the second and third splash screens load a Facebook or AdMob native ad
 * plus the app list, and ExitActivity gets the exit app list. When AppConfig reports no network,
 * the splash and exit screens rebuild their lists from JSON stored in preferences instead, copying
 * any ac_link and privacy_link into AppConfig. The receiver writes straight into the activities'
 * public fields and into AppConfig's shared static lists.
 */
package best.app.tool.filemanager.SplashExit.Receiver;

import config.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.splash.SplashLoader;

import best.app.tool.filemanager.R;
import best.app.tool.filemanager.SplashExit.activities.ExitActivity;
import best.app.tool.filemanager.SplashExit.activities.SecondSplashActivity;
import best.app.tool.filemanager.SplashExit.activities.SecondSplashNativeListener;
import best.app.tool.filemanager.SplashExit.activities.SplashScreen;
import best.app.tool.filemanager.SplashExit.activities.SplashAdListener;
import best.app.tool.filemanager.SplashExit.activities.ThirdSplashActivity;
import best.app.tool.filemanager.SplashExit.activities.NativeAdFailedListener;
import best.app.tool.filemanager.SplashExit.activities.NativeAdLoadedListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All work happens directly inside onReceive, and no wakeful service is started.
 */
public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    /**
     * This is the screen the receiver serves, and its runtime type picks the branch in onReceive.
     * With the no-argument constructor it stays null, so onReceive matches no branch and does
     * nothing.
     */
    Context context;

    public NetworkChangeReceiver(){

    }

    public NetworkChangeReceiver(Context ctx) {
        context = ctx;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // This tests the field, not the onReceive parameter of the same name. This branch checks
        // no network state. It replaces the activity's interstitialAd on every broadcast and
        // requests a new ad for the admob_interstitial unit, with SplashAdListener attached.
        if (this.context instanceof SplashScreen) {
            SplashScreen splashScreen = (SplashScreen) this.context;
            splashScreen.interstitialAd = new InterstitialAd(splashScreen);
            splashScreen.interstitialAd.a(splashScreen.getResources().getString(R.string.admob_interstitial));
            splashScreen.interstitialAd.a(new SplashAdListener(splashScreen));
            if (splashScreen.interstitialAd != null)
            splashScreen.interstitialAd.a(new AdRequest.Builder().a());

        } else if (this.context instanceof SecondSplashActivity) {
            SecondSplashActivity splashActivity = (SecondSplashActivity) this.context;
            // isAdmob holds only network availability. Online, the activity loads a native ad and
            // the live app list; offline, it falls back to the stored splash_json.
            boolean isAdmob = AppConfig.isNetworkAvailable(splashActivity);
            if (isAdmob) {
                splashActivity.refreshAppList();
                LinearLayout container = (LinearLayout) splashActivity.findViewById(R.id.native_ad_container);

                splashActivity.facebookAd = new NativeAd(splashActivity,
                        splashActivity.getString(R.string.fb_native));
                SecondSplashNativeListener listener = new SecondSplashNativeListener(splashActivity, container, splashActivity);
                splashActivity.facebookAd.setAdListener(listener);

                // Start loading the native ad with all media cached; a second load is rejected
                splashActivity.facebookAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

                // When the shared AppConfig.exitApps list is empty, the exit app path is requested
                // through the activity's splashLoader.
                if (AppConfig.exitApps.size() <= 0)
                splashActivity.splashLoader.requestSplash(splashActivity, "/app_link/best_tool_media_apps_exit/", true);
                // Cached splash apps are shown if there are any; otherwise refreshAppList is
                // called.
                if (AppConfig.splashApps.size() > 0)
                    splashActivity.showAppList(AppConfig.splashApps);
                else
                    splashActivity.refreshAppList();
            } else {
                // Offline, only a non-empty stored splash_json is parsed. Malformed JSON or a
                // missing "status" key throws JSONException, which is logged. A missing "data" key
                // throws only after the links may already have been updated.
                String json1 = AppConfig.getPreference(splashActivity, "splash_json");
                if (!TextUtils.isEmpty(json1)) {
                    try {
                        JSONObject dataObject1 = new JSONObject(json1);
                        boolean status1 = dataObject1.getBoolean("status");
                        if (status1) {
                            // optString returns an empty string for an absent key, so a link
                            // overwrites AppConfig only when it is present and non-empty. Example:
                            // {"status":true,"ac_link":"","data":[]} changes no link and shows no
                            // apps.
                            if (dataObject1.optString("ac_link") != null && !TextUtils.isEmpty(dataObject1.optString("ac_link"))) {
                                AppConfig.acLink = dataObject1.optString("ac_link");
                            }
                            if (dataObject1.optString("privacy_link") != null && !TextUtils.isEmpty(dataObject1.optString("privacy_link"))) {
                                AppConfig.privacyLink = dataObject1.optString("privacy_link");
                            }
                            // An empty array leaves the current list as it is. A non-empty one is
                            // parsed by SplashLoader.parseApps and shown, but it is not stored in
                            // AppConfig.splashApps.
                            JSONArray array = dataObject1.getJSONArray("data");
                            if (array.length() != 0) {
                                new ArrayList<>();
                                splashActivity.showAppList(SplashLoader.parseApps(array));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (this.context instanceof ThirdSplashActivity) {
            ThirdSplashActivity splashActivity = (ThirdSplashActivity) this.context;
            boolean isAdmob = AppConfig.isNetworkAvailable(splashActivity);

            // This follows the same flow as SecondSplashActivity, but the native ad comes from
            // AdMob instead of Facebook.
            if (isAdmob) {
                splashActivity.refreshAppList();
                LinearLayout container = (LinearLayout) splashActivity.findViewById(R.id.native_ad_container);

                // The loader targets the admob_native unit. NativeAdLoadedListener is built with
                // the ad container and NativeAdFailedListener with the activity, and one AdRequest
                // is sent per broadcast.
                AdLoader.Builder admobNative = new AdLoader.Builder(splashActivity,
                        splashActivity.getString(R.string.admob_native));
                admobNative.a(new NativeAdLoadedListener(splashActivity, container));
                VideoOptions videoOptions = new VideoOptions.Builder().a();

                NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                adOptionsBuilder.d = videoOptions;
                NativeAdOptions adOptions = adOptionsBuilder.a();

                admobNative.a(adOptions);
                AdLoader adLoader = admobNative.a(new NativeAdFailedListener(splashActivity)).a();
                adLoader.a(new AdRequest.Builder().a());
                if (AppConfig.exitApps.size() <= 0)
                splashActivity.splashLoader.requestSplash(splashActivity, "/app_link/best_tool_media_apps_exit/", true);
                if (AppConfig.splashApps.size() > 0)
                    splashActivity.showAppList(AppConfig.splashApps);
                else
                    splashActivity.refreshAppList();
            } else {
                // As on the second splash, links and apps are applied only when the stored JSON's
                // "status" is true.
                String json1 = AppConfig.getPreference(splashActivity, "splash_json");
                if (!TextUtils.isEmpty(json1)) {
                    try {
                        JSONObject dataObject1 = new JSONObject(json1);
                        boolean status1 = dataObject1.getBoolean("status");
                        if (status1) {
                            if (dataObject1.optString("ac_link") != null && !TextUtils.isEmpty(dataObject1.optString("ac_link"))) {
                                AppConfig.acLink = dataObject1.optString("ac_link");
                            }
                            if (dataObject1.optString("privacy_link") != null && !TextUtils.isEmpty(dataObject1.optString("privacy_link"))) {
                                AppConfig.privacyLink = dataObject1.optString("privacy_link");
                            }
                            JSONArray array = dataObject1.getJSONArray("data");
                            if (array.length() != 0) {
                                new ArrayList<>();
                                splashActivity.showAppList(SplashLoader.parseApps(array));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (this.context instanceof ExitActivity) {
            ExitActivity exitActivity = (ExitActivity) this.context;
            boolean isAdmob = AppConfig.isNetworkAvailable(exitActivity);
            if (isAdmob) {
                // Cached exit apps are shown at once. requestSplash then runs on every online
                // broadcast, even when apps are cached.
                if (AppConfig.exitApps.size() > 0)
                exitActivity.showAppList(AppConfig.exitApps);
                exitActivity.adHelper.requestSplash(exitActivity, "/app_link/best_tool_media_apps_exit/", true);
            } else {
                // Offline, the exit screen reads exit_json. Unlike the splash branches, it stores
                // the parsed list in AppConfig.exitApps, where the splash screens check it later.
                String json2 = AppConfig.getPreference(exitActivity, "exit_json");
                if (!TextUtils.isEmpty(json2)) {
                    try {
                        JSONObject dataObject = new JSONObject(json2);
                        boolean status = dataObject.getBoolean("status");
                        // When "status" is false, nothing is shown and exitDialog is not revealed.
                        if (status) {
                            if (dataObject.optString("ac_link") != null && !TextUtils.isEmpty(dataObject.optString("ac_link"))) {
                                AppConfig.acLink = dataObject.optString("ac_link");
                            }
                            if (dataObject.optString("privacy_link") != null && !TextUtils.isEmpty(dataObject.optString("privacy_link"))) {
                                AppConfig.privacyLink = dataObject.optString("privacy_link");
                            }
                            JSONArray array = dataObject.getJSONArray("data");
                            // An empty "data" array replaces the cached exit apps with an empty
                            // list and shows it, clearing apps from an earlier load. Example: data
                            // [] with status true leaves an empty list on screen.
                            if (array.length() != 0) {
                                AppConfig.exitApps = SplashLoader.parseApps(array);
                                exitActivity.showAppList(AppConfig.exitApps);
                            } else {
                                AppConfig.exitApps = new ArrayList<>();
                                exitActivity.showAppList(AppConfig.exitApps);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no stored exit_json, the app list is skipped and the exit dialog is
                    // revealed at once, slid in with ad_anim_left_slide.
                    exitActivity.exitDialog.setVisibility(View.VISIBLE);
                    Animation topAnim = AnimationUtils.loadAnimation(exitActivity, R.anim.ad_anim_left_slide);
                    exitActivity.exitDialog.setAnimation(topAnim);
                }
            }
        }
    }
}
