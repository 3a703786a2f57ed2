package r2;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK's crash shield: a class that crashed once is skipped afterwards. */
public final class a_2 {
    private static final Set<Class<?>> crashed = Collections.synchronizedSet(new HashSet<>());

    private a_2() {
    }

    /** True when that class crashed before. */
    public static boolean b(Class<?> type) {
        return crashed.contains(type);
    }

    /** Records a crash of that class. */
    public static void a(Class<?> type, Throwable crash) {
        Log.e("CrashShield", "Crash in " + type.getName() + ", skipped from now on", crash);
        crashed.add(type);
    }
}
