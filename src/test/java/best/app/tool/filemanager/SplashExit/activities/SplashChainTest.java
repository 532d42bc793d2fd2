/*
 * Runs the splash and exit screens against a local HTTP server from AppLinkServer on the port of
 * the app_link_base_url string, switching connectivity through the shadow ConnectivityManager. The
 * tests cover the timed handoff from SplashScreen to SecondSplashActivity to ThirdSplashActivity,
 * server app lists and native ads, offline fallback to JSON saved in preferences, the third
 * splash's buttons, the exit screen and NetworkChangeReceiver's branches. Screens share state
 * through AppConfig's static fields, which are reset before each test; the server starts once and
 * stops after the class. Answers from background requests are awaited by polling with the main
 * looper idled, and settle drains late ones after each test.
 */
package best.app.tool.filemanager.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.entry.AppEntry;
import app.splash.SplashLoader;
import best.app.tool.filemanager.FileActivity;
import best.app.tool.filemanager.R;
import best.app.tool.filemanager.SplashExit.Receiver.NetworkChangeReceiver;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sun.net.httpserver.HttpServer;
import config.AppConfig;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.AppLinkServer;

/** The splash chain against the app-link stand-in server (stubs/server) on the configured port. */
@RunWith(RobolectricTestRunner.class)
public class SplashChainTest {
    /**
     * Names the server gives for the splash list; compared after sorting, since row order is not
     * asserted.
     */
    static final List<String> SPLASH = Arrays.asList("Photo Editor", "Music Player", "Video Cutter");
    static final List<String> EXIT = Arrays.asList("QR Scanner", "Flashlight", "Voice Recorder");
    /**
     * Template for saved JSON whose status is filled in with true or false, with one app entry and
     * both links.
     */
    static final String STORED = "{\"status\":%s,\"ac_link\":\"https://ac.example/\",\"privacy_link\":\"https://p.example/\","
            + "\"data\":[{\"application_name\":\"Stored App\",\"application_link\":\"https://s.example/\",\"icon_link\":\"http://127.0.0.1:1/x.png\"}]}";
    static HttpServer server;
    Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started once and kept in a static field, so every test reuses it.
        if (server == null) {
            server = AppLinkServer.start(URI.create(app.getString(R.string.app_link_base_url)).getPort());
        }
        // AppConfig's statics outlive each test in the same JVM, so the lists and links are
        // cleared here.
        AppConfig.splashApps = new ArrayList<>();
        AppConfig.exitApps = new ArrayList<>();
        AppConfig.acLink = null;
        AppConfig.privacyLink = null;
    }

    /** Lets the answers of requests still in flight arrive, so none lands in a later step or test. */
    @After
    public void settle() throws InterruptedException {
        // A fixed wait, then idling, so callbacks posted by background requests run now and not
        // during a later test.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // on picks a CONNECTED state with its connected flag set; off picks DISCONNECTED with the
        // flag cleared.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
    }

    /** Starts the activity as Android does and sends the connectivity broadcast its receiver waits for. */
    <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // The broadcast is sent after setup, once the activity's receiver is registered to get it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper each time so results posted
        // from other threads get applied.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first: the view's own text first when it is a TextView, then the texts of all its
     * descendants.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Sorts a copy in natural order, leaving the given list as it was.
     */
    static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }

    @Test
    public void splashOpensSecondSplashThreeSecondsAfterTheInterstitialAnswers() {
        // The handoff is checked both online and offline.
        for (boolean on : new boolean[] {true, false}) {
            online(on);
            SplashScreen splash = start(SplashScreen.class);
            assertEquals(on, splash.interstitialAd.a.a());
            // Nothing is started at 2.9 s, and SecondSplashActivity is started by 3.1 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(SecondSplashActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void secondSplashShowsServerAppsAndFacebookAdAndStartsThirdSplash() throws Exception {
        online(true);
        final SecondSplashActivity second = start(SecondSplashActivity.class);
        // Waits until the splash rows are shown and the exit list has loaded too.
        await(() -> texts(second.recyclerView).size() == 3 && AppConfig.exitApps.size() == 3);
        assertEquals(sorted(SPLASH), sorted(texts(second.recyclerView)));
        // The server's answer is saved under splash_json for later offline starts.
        assertTrue(AppConfig.getPreference(app, "splash_json").contains("Photo Editor"));
        // The privacy link is expected to be built from the same base URL.
        assertEquals(app.getString(R.string.app_link_base_url) + "/privacy.html", AppConfig.privacyLink);
        // The first child of the native ad container is expected to show facebookAd's headline.
        View ad = ((ViewGroup) second.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals(second.facebookAd.getAdHeadline(), ((TextView) ad.findViewById(R.id.fb_ad_headline)).getText());
        second.findViewById(R.id.btn_start).performClick();
        assertEquals(ThirdSplashActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void thirdSplashShowsServerAppsWithIconsAndAdmobAdAndCellOpensAppLink() throws Exception {
        online(true);
        final ThirdSplashActivity third = start(ThirdSplashActivity.class);
        // Also waits until an app icon has been decoded into a BitmapDrawable.
        await(() -> texts(third.recyclerView).size() == 3
                && ((ImageView) third.findViewById(R.id.iv_app_icon)).getDrawable() instanceof BitmapDrawable);
        assertEquals(sorted(SPLASH), sorted(texts(third.recyclerView)));
        ViewGroup container = third.findViewById(R.id.native_ad_container);
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
        assertFalse(((TextView) container.findViewById(R.id.ad_headline)).getText().toString().isEmpty());
        // The first cell inside the list's first child; its first text is the app name.
        View cell = ((ViewGroup) third.recyclerView.getChildAt(0)).getChildAt(0);
        String name = texts(cell).get(0);
        cell.performClick();
        Intent view = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Entries are matched by name, since the order of rows is not fixed.
        for (AppEntry entry : AppConfig.splashApps) {
            if (entry.appName.equals(name)) {
                assertEquals(entry.appLink, view.getDataString());
            }
        }
    }

    @Test
    public void admobAdWithNoImageFillsTheThirdSplashContainer() {
        // Built without the connectivity broadcast; the listener is then called directly with an
        // ad whose image list is empty.
        ThirdSplashActivity third = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        LinearLayout container = third.findViewById(R.id.native_ad_container);
        new NativeAdLoadedListener(third, container).onUnifiedNativeAdLoaded(new UnifiedNativeAd("Headline", "Body", "Open", null) {
            @Override
            public List<NativeAd.Image> getImages() {
                return new ArrayList<>();
            }
        });
        // The headline is still shown when the ad has no image.
        assertEquals("Headline", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void offlineSecondSplashShowsStoredJsonUnlessStatusFalseOrBroken() {
        online(false);
        // Three saved values in turn: status false, text that does not parse, status true.
        for (String json : new String[] {String.format(STORED, false), "{broken", String.format(STORED, true)}) {
            AppConfig.save(app, "splash_json", json);
            SecondSplashActivity second = start(SecondSplashActivity.class);
            boolean shown = json.startsWith("{\"status\":true");
            // Only status true shows its entry and sets acLink; no ad is added offline in any of
            // the three cases.
            assertEquals(shown ? Arrays.asList("Stored App") : new ArrayList<String>(), texts(second.recyclerView));
            assertEquals(shown ? "https://ac.example/" : null, AppConfig.acLink);
            assertEquals(0, ((ViewGroup) second.findViewById(R.id.native_ad_container)).getChildCount());
        }
    }

    @Test
    public void thirdSplashButtonsDoWhatOnClickSays() throws Exception {
        online(true);
        ThirdSplashActivity third = start(ThirdSplashActivity.class);
        // Waits out answers still in flight, then clears the links they set so the buttons below
        // see null.
        settle();
        AppConfig.acLink = null;
        AppConfig.privacyLink = null;
        ShadowActivity shadow = shadowOf(third);
        third.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://best.app.tool.filemanager.provider", send.getParcelableExtra(Intent.EXTRA_STREAM)
                .toString().substring(0, 44));
        // While checkActivities is on, starting an intent no activity handles fails, so the rate
        // button shows its toast; it is turned off again right after.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        third.findViewById(R.id.iv_rate).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With acLink null, the more button starts nothing; once set, it opens that link.
        third.findViewById(R.id.iv_more).performClick();
        assertNull(shadow.getNextStartedActivity());
        AppConfig.acLink = "https://more.example/";
        third.findViewById(R.id.iv_more).performClick();
        assertEquals("https://more.example/", shadow.getNextStartedActivity().getDataString());
        // With privacyLink null, the privacy button starts nothing; once set, it opens
        // WebActivity, which loads that link.
        third.findViewById(R.id.iv_privacy).performClick();
        assertNull(shadow.getNextStartedActivity());
        AppConfig.privacyLink = "https://p.example/";
        third.findViewById(R.id.iv_privacy).performClick();
        assertEquals(WebActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(AppConfig.privacyLink, shadowOf((android.webkit.WebView) web.findViewById(R.id.wvPrivacyPolicy)).getLastLoadedUrl());
        // Offline, the privacy button only shows a toast.
        online(false);
        third.findViewById(R.id.iv_privacy).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        // The start button opens FileActivity for result, with request code 110.
        third.findViewById(R.id.iv_start).performClick();
        ShadowActivity.IntentForResult files = shadow.getNextStartedActivityForResult();
        assertEquals(FileActivity.class.getName(), files.intent.getComponent().getClassName());
        assertEquals(110, files.requestCode);
    }

    @Test
    public void backOpensExitScreenWithExitAppsWhoseConfirmClosesThirdSplash() throws Exception {
        online(true);
        ThirdSplashActivity third = start(ThirdSplashActivity.class);
        // Back starts ExitActivity for result with request code 3; the test then builds that
        // activity from the same intent.
        third.onBackPressed();
        ShadowActivity.IntentForResult request = shadowOf(third).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);
        final ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        // The exit dialog stays hidden until the connectivity broadcast has come and the exit list
        // has loaded.
        assertEquals(View.GONE, exit.exitDialog.getVisibility());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> exit.exitDialog.getVisibility() == View.VISIBLE && texts(exit.recyclerView).size() == 3);
        assertEquals(sorted(EXIT), sorted(texts(exit.recyclerView)));
        exit.findViewById(R.id.btn_exit_yes).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        // The result is handed to the third splash by hand; RESULT_OK is expected to finish it.
        shadowOf(third).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(third.isFinishing());

        // A second exit screen checks that the no button closes with RESULT_CANCELED.
        ExitActivity cancelled = start(ExitActivity.class);
        cancelled.findViewById(R.id.btn_exit_no).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void receiverOfflineExitBranches() {
        online(false);
        ExitActivity noJson = start(ExitActivity.class);
        // Offline with no saved exit_json, the dialog shows; saved JSON with status false hides
        // it.
        assertEquals(View.VISIBLE, noJson.exitDialog.getVisibility());
        AppConfig.save(app, "exit_json", String.format(STORED, false));
        assertEquals(View.GONE, start(ExitActivity.class).exitDialog.getVisibility());
        AppConfig.save(app, "exit_json", String.format(STORED, true));
        ExitActivity stored = start(ExitActivity.class);
        assertEquals(Arrays.asList("Stored App"), texts(stored.recyclerView));
        // Status true with an empty data array still shows the dialog, with an empty exit list.
        AppConfig.save(app, "exit_json", "{\"status\":true,\"data\":[]}");
        ExitActivity empty = start(ExitActivity.class);
        assertEquals(View.VISIBLE, empty.exitDialog.getVisibility());
        assertTrue(AppConfig.exitApps.isEmpty());
        // acLink keeps the value set from the JSON saved before, since this one has no ac_link.
        assertEquals("https://ac.example/", AppConfig.acLink);
    }

    /** The receiver's online branches show cached lists before any answer of the server arrives. */
    @Test
    public void receiverShowsCachedListsAtOnce() throws Exception {
        online(true);
        AppEntry cached = new AppEntry();
        cached.appName = "Cached";
        cached.appLink = "https://c.example/";
        cached.iconLink = "http://127.0.0.1:1/c.png";
        for (Class<? extends Activity> type : Arrays.asList(SecondSplashActivity.class, ThirdSplashActivity.class, ExitActivity.class)) {
            // Earlier answers are drained first so they cannot overwrite the cached lists set just
            // below.
            settle();
            AppConfig.splashApps = new ArrayList<>(Arrays.asList(cached));
            AppConfig.exitApps = new ArrayList<>(Arrays.asList(cached));
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // The receiver is built for the activity and called directly, so the rows can only
            // come from the cached lists.
            new NetworkChangeReceiver(activity).onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertEquals(Arrays.asList("Cached"), texts(activity.findViewById(
                    type == ExitActivity.class ? R.id.rv_exit_apps : R.id.rv_splash_apps)));
        }
        // A receiver built with no activity is called as well, and must not throw.
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void receiverOfflineSplashBranches() {
        online(false);
        // Status false shows no rows; status true shows the saved entry.
        for (boolean status : new boolean[] {false, true}) {
            AppConfig.save(app, "splash_json", String.format(STORED, status));
            assertEquals(status ? Arrays.asList("Stored App") : new ArrayList<String>(),
                    texts(start(ThirdSplashActivity.class).recyclerView));
        }
        // Status true but no data array: no rows, while the ac_link field is still read.
        AppConfig.save(app, "splash_json", "{\"status\":true,\"ac_link\":\"https://kept.example/\"}");
        assertEquals(0, start(SecondSplashActivity.class).recyclerView.getChildCount());
        assertEquals("https://kept.example/", AppConfig.acLink);
    }

    @Test
    public void loaderStoresExitJsonAndReportsNullOnServerError() throws Exception {
        online(true);
        final ThirdSplashActivity third = start(ThirdSplashActivity.class);
        // ThirdSplashActivity's loader fetches both lists.
        await(() -> AppConfig.exitApps.size() == 3 && AppConfig.splashApps.size() == 3);
        assertTrue(AppConfig.getPreference(app, "exit_json").contains("QR Scanner"));
        // acLink now holds the value from the server's answer.
        assertEquals("https://play.google.com/store/apps/developer?id=Best+App+Tool", AppConfig.acLink);
        settle();
        // A style path the server does not know gives an error; the loader is expected to report
        // null, which empties the list and its rows.
        third.splashLoader.requestSplash(third, "/app_link/no_such_style/", false);
        await(() -> AppConfig.splashApps.isEmpty());
        assertEquals(0, third.recyclerView.getChildCount());
    }

    @Test
    public void parseAppsGivesNullForAnIncompleteEntry() throws Exception {
        // An empty array gives an empty list; one entry without icon_link makes the whole result
        // null; a full entry is parsed.
        assertEquals(0, SplashLoader.parseApps(new JSONArray()).size());
        assertNull(SplashLoader.parseApps(new JSONArray("[{\"application_name\":\"a\",\"application_link\":\"b\"}]")));
        assertEquals("b", SplashLoader.parseApps(new JSONArray(
                "[{\"application_name\":\"a\",\"application_link\":\"b\",\"icon_link\":\"c\"}]")).get(0).appLink);
    }
}
