package m4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's FirebaseApp: the default app, made by FirebaseInitProvider when the
 * process starts, and the components it hands out (Remote Config, installations).
 */
public final class e {
    /** Guards {@link #l}. */
    public static final Object k = new Object();
    /** The apps by name. */
    public static final Map<String, e> l = new HashMap<>();

    private static final String DEFAULT = "[DEFAULT]";

    /** The application (the init provider's context). */
    public final Context a;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private e(Context context) {
        a = context;
    }

    /**
     * Makes the default app. Each start of the init provider is a new process, so it replaces an
     * app left by an earlier one.
     */
    public static e initializeApp(Context context) {
        // FirebaseApp.initializeApp(Context) returns the existing default app when there is one,
        // but this stub always makes a new app and puts it in place of the old one.
        e app = new e(context);
        synchronized (k) {
            l.put(DEFAULT, app);
        }
        Log.i("FirebaseApp", "Default FirebaseApp initialized for " + context.getPackageName());
        return app;
    }

    /** The default app; throws while there is none. */
    public static e c() {
        synchronized (k) {
            e app = l.get(DEFAULT);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            return app;
        }
    }

    /** The app's component of that type (a6.i_2 Remote Config, s5.e installations), made once. */
    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == a6.i_2.class) {
                component = new a6.i_2(this);
            } else if (type == s5.e.class) {
                component = new s5.d_2(this);
            } else {
                throw new IllegalArgumentException("No Firebase component " + type.getName());
            }
            components.put(type, component);
        }
        return type.cast(component);
    }

    /** Data collection: on unless the manifest's meta-data turns the default off. */
    public boolean h() {
        // Only the manifest is read here, while FirebaseApp first checks a value stored by
        // setDataCollectionDefaultEnabled.
        try {
            Bundle meta = a.getPackageManager()
                    .getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || meta.getBoolean("firebase_data_collection_default_enabled", true);
        } catch (PackageManager.NameNotFoundException ex) {
            return true;
        }
    }
}
