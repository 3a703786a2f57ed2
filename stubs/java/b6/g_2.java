package b6;

import android.util.Log;

/** Stand-in for Remote Config's parameter handler: the activated and default templates. */
public final class g_2 {
    public static final String TAG = "FirebaseRemoteConfig";

    /** Activated. */
    public final ConfigCache c;
    /** Defaults. */
    public final ConfigCache d;

    public g_2(ConfigCache activated, ConfigCache defaults) {
        c = activated;
        d = defaults;
    }

    /** The cache's template, or null. */
    public static d_2 b(ConfigCache cache) {
        return cache.container;
    }

    /** Notes that an activated value was read. */
    public void a(d_2 template, String key) {
        // Only logs; Remote Config's handler passes the key and template to its registered
        // listeners.
        Log.d(TAG, "Activated value of '" + key + "' read, fetched " + template.c);
    }

    /** Logs that the key has no value of that type. */
    public static void d(String key, String type) {
        Log.w(TAG, "No " + type + " value for '" + key + "'");
    }
}
