package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.entry.AppEntry;

import best.app.tool.filemanager.R;

import java.util.ArrayList;

/**
 * Links and app lists of the app-link server, the server's address (string resources
 * app_link_base_url and app_link_api_suffix), connectivity, stored preferences and the fonts.
 */
public final class AppConfig {

    public static String privacyLink;
    public static String acLink;
    // Never null: the receiver reads their size before any list has arrived.
    public static ArrayList<AppEntry> splashApps = new ArrayList<>();
    public static ArrayList<AppEntry> exitApps = new ArrayList<>();
    public static String baseUrl;
    public static String apiSuffix;

    private static final String PREFS = "app_config";

    /**
     * Reads the server's address from the resources; callers join baseUrl, style and apiSuffix.
     */
    public static AppConfig getConfig(Context context) {
        baseUrl = context.getString(R.string.app_link_base_url);
        apiSuffix = context.getString(R.string.app_link_api_suffix);
        return new AppConfig();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Null when nothing was saved under the key.
     */
    public static String getPreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public static Typeface loadingFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/loading.ttf");
    }

    public static Typeface accountFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/account.ttf");
    }

    public static Typeface appNameFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/app_name.ttf");
    }
}
