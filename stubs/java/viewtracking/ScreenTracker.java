package viewtracking;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/** Stand-in for an SDK's screen tracker: watches one activity; trackers are cached by its name. */
public final class ScreenTracker {
    public static final HashMap<String, ScreenTracker> screenCache = new HashMap<>();

    public final WeakReference<Activity> activityRef;

    public ScreenTracker(Activity activity) {
        activityRef = new WeakReference<>(activity);
        screenCache.put(activity.getLocalClassName(), this);
    }
}
