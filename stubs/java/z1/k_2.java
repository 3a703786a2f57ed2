package z1;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's entry point: its initialization. */
public final class k_2 {
    /** Set before initializing: full initialization (auto-init) requested. */
    public static boolean p;
    private static boolean initialized;

    private k_2() {
    }

    /** Initializes the SDK for the app (callers hold the class lock). */
    public static void j(Context context) {
        // This stub only sets the flag and logs, and reads no app id from the manifest, unlike
        // FacebookSdk's initialization, which does.
        initialized = true;
        Log.i(c0_2.TAG, "SDK initialized for " + context.getPackageName() + ", auto-init " + p);
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
