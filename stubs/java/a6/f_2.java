package a6;

import com.google.firebase.remoteconfig.internal.b_2;

/** Stand-in for Remote Config's settings: the minimum fetch interval. */
public final class f_2 {
    public final long a;

    public f_2(a_2 builder) {
        a = builder.a;
    }

    /** The settings builder. */
    public static final class a_2 {
        long a = b_2.j;

        /** Sets the minimum fetch interval in seconds. */
        public void a(long seconds) {
            // Negative seconds are kept; Remote Config's builder throws for them.
            a = seconds;
        }
    }
}
