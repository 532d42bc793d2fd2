/*
 * Fetches a JSON app list from a URL built from AppConfig and a style string, saves the raw reply
 * and two links into AppConfig, and hands parsed AppEntry items back through SplashCallback. The
 * Context passed to requestSplash must implement SplashCallback, because every outcome casts it
 * and calls onSplashLoaded. A successful reply passes the parsed list, while a network error, a
 * missing field or an exception during setup passes null. The isExit flag is echoed back in each
 * case and also picks the storage key.
 */
package app.splash;

import android.content.Context;
import android.util.Log;

import config.AppConfig;

import app.entry.AppEntry;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SplashLoader {

    public interface SplashCallback {
        void onSplashLoaded(ArrayList<AppEntry> cs, boolean b);
    }

    /**
     * Set from the context just before each callback rather than in the constructor.
     */
    SplashCallback listener;

    // One request queue serves every call, so no call leaves its own dispatcher threads running.
    static RequestQueue queue;

    public SplashLoader() {
    }

    /**
     * All or nothing: if any element is not an object or lacks one of the three keys, the
     * exception is swallowed and null is returned instead of a partial list. An empty array yields
     * an empty list.
     */
    public static ArrayList<AppEntry> parseApps(JSONArray data) {
        ArrayList<AppEntry> apps = new ArrayList<>();
        int i;
        try {
            for (i = 0; i < data.length(); i++) {
                AppEntry entry = new AppEntry();
                entry.appName = data.getJSONObject(i).getString("application_name");
                entry.appLink = data.getJSONObject(i).getString("application_link");
                entry.iconLink = data.getJSONObject(i).getString("icon_link");
                apps.add(entry);
            }
            return apps;
        } catch (Exception e) {
        }
        return null;
    }

    public final void requestSplash(final Context context, String style, final boolean isExit) {
        try {
            if (queue == null) {
                // Built from the application context, so the shared static queue holds no
                // reference to the calling Activity.
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            // The URL is baseUrl, then style, then apiSuffix, joined with no separator. Passing a
            // non-null empty JSONObject makes Volley send a POST with the body {}.
            JsonObjectRequest request = new JsonObjectRequest(AppConfig.baseUrl + style + AppConfig.apiSuffix,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public final void onResponse(JSONObject obj) {
                            try {
                                Log.e("reponse v splash", obj.toString());
                                if (obj != null) {
                                    if (isExit) {
                                        // isExit picks the key the raw reply is saved under,
                                        // "exit_json" or "splash_json".
                                        AppConfig.save(context, "exit_json", obj.toString());
                                    } else {
                                        AppConfig.save(context, "splash_json", obj.toString());
                                    }

                                    //config links
                                    AppConfig.privacyLink = obj.getString("privacy_link");
                                    // Both links are read before "data", so a reply missing either
                                    // one goes to the catch below and reports null.
                                    AppConfig.acLink = obj.getString("ac_link");

                                    JSONArray apps = obj.getJSONArray("data");
                                    if (apps != null) {
                                        listener = (SplashCallback) context;
                                        listener.onSplashLoaded(parseApps(apps), isExit);
                                    }
                                } else {
                                    listener = (SplashCallback) context;
                                    listener.onSplashLoaded(null, isExit);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener = (SplashCallback) context;
                                listener.onSplashLoaded(null, isExit);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError volleyError) {
                            Log.e("Error", "Error: " + volleyError.getMessage());
                            listener = (SplashCallback) context;
                            listener.onSplashLoaded(null, isExit);
                        }
                    });
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            listener = (SplashCallback) context;
            listener.onSplashLoaded(null, isExit);
        }
    }
}
