package d4;

import android.util.Log;

/** Stand-in for Play Core's logger: formats its messages and logs them under its tag. */
public final class e {
    private final String tag;

    public e(String tag) {
        this.tag = tag;
    }

    /** Debug message. */
    public void d(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    /** Error message. */
    public void b(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
