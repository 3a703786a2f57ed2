package errors;

import r2.a_2;

/** Stand-in for an SDK's crash shield under a plain name; r2.a_2 keeps the crashes. */
public final class ErrorReporter {
    /** True when code of this class crashed before, so it is not run again. */
    public static boolean isBlocked(Class<?> owner) {
        return a_2.b(owner);
    }

    /** Records a crash of this class's code. */
    public static void report(Class<?> owner, Throwable t) {
        a_2.a(owner, t);
    }
}
