package a6;

import android.util.Log;

import b6.ConfigCache;
import b6.d_2;
import b6.g_2;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.Executor;
import java.util.function.Function;

import u4.n_2;

/**
 * Stand-in for Firebase Remote Config: defaults, fetched and activated templates, and typed reads
 * (the activated value, else the default, else false / 0 / "").
 */
public final class e {
    /** Runs Remote Config's work at once, on the calling thread. */
    public final Executor b = n_2.INSTANCE;
    /** The defaults. */
    public final ConfigCache e = new ConfigCache();
    public final b_2 f;
    public final g_2 g = new g_2(new ConfigCache(), e);

    e(m4.e app) {
        f = new b_2(app.a);
        // An install that ran before starts with what its last run activated: the server's template.
        try {
            g.c.c(b6.e.serve());
        } catch (Exception ex) {
            Log.w(g_2.TAG, "No template activated at start", ex);
        }
    }

    public boolean a(String key) {
        return value(key, "Boolean", text -> {
            // Only "true" and "false" count as booleans in this stub, unlike Firebase Remote
            // Config, which also reads values such as 1, yes or on as true.
            if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
                throw new IllegalArgumentException(text);
            }
            return Boolean.valueOf(text);
        }, false);
    }

    public long b(String key) {
        return value(key, "Long", Long::valueOf, 0L);
    }

    public String c(String key) {
        return value(key, "String", text -> text, "");
    }

    /** The first of the activated and default values that parses as the type, else none. */
    private <T> T value(String key, String type, Function<String, T> parse, T none) {
        for (ConfigCache cache : new ConfigCache[] {g.c, g.d}) {
            d_2 container = g_2.b(cache);
            String text = container == null ? null : container.b.optString(key, null);
            if (text != null) {
                try {
                    T value = parse.apply(text);
                    if (cache == g.c) {
                        g.a(container, key);
                    }
                    return value;
                } catch (IllegalArgumentException ex) {
                    Log.w(g_2.TAG, "Value of '" + key + "' is no " + type + ": " + text);
                }
            }
        }
        g_2.d(key, type);
        return none;
    }
}
