package best.app.tool.filemanager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The file lists' records ("<index><type>" -> {"path":...}), kept in one preference file so they
 * outlive the process.
 */
public final class FileRecordStore {

    private static FileRecordStore instance;

    private final Context app;
    private final SharedPreferences prefs;

    private FileRecordStore(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences("file_records", Context.MODE_PRIVATE);
    }

    /** The store of the context's application. */
    public static synchronized FileRecordStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new FileRecordStore(app);
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** The value stored under key, or null. */
    public String get(String key) {
        return prefs.getString(key, null);
    }
}
