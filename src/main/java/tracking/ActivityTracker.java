package tracking;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the app's activities.
 */
public class ActivityTracker {

    /**
     * The activities in the foreground: each registers in onResume and unregisters in onPause.
     */
    public static class Registry {
        private static final Registry INSTANCE = new Registry();

        private final List<Activity> activities = new ArrayList<Activity>();

        public static Registry get() {
            return INSTANCE;
        }

        public void register(Activity activity) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        public void unregister(Activity activity) {
            activities.remove(activity);
        }
    }
}
