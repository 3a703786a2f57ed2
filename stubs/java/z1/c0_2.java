package z1;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the Facebook SDK's user settings: the auto-log-app-events setting and its store. */
public final class c0_2 {
    static final String TAG = "FacebookSDK";

    public static final c0_2 a = new c0_2();
    /** Whether the stored settings were loaded. */
    public static final AtomicBoolean c = new AtomicBoolean();
    /** The auto-log-app-events setting. */
    public static final a_2 e = new a_2("auto_log_app_events_enabled");

    /** The stored values by setting key. */
    public final Map<String, Boolean> stored = new HashMap<>();

    /** Stores the setting. */
    public synchronized void j(a_2 setting) {
        // The value goes only into an in-memory map, whereas the Facebook SDK writes user settings
        // to SharedPreferences, so nothing here outlives the process.
        stored.put(setting.a, setting.c);
        Log.i(TAG, "Setting " + setting.a + " = " + setting.c + " at " + setting.d);
    }

    /** Loads the stored settings once; a value set before loading is kept and stored. */
    public synchronized void d() {
        if (!c.getAndSet(true)) {
            if (e.c == null) {
                e.c = stored.get(e.a);
            } else {
                j(e);
            }
        }
    }

    /** A user setting: key, value (null while unset) and when it was changed. */
    public static final class a_2 {
        public final String a;
        public Boolean c;
        public long d;

        a_2(String key) {
            a = key;
        }
    }
}
