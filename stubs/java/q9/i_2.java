package q9;

import checks.NullChecks;

/** Stand-in for a runtime's null checks under its obfuscated name; checks.NullChecks does them. */
public final class i_2 {
    /** Checks a parameter. */
    public static void e(Object value, String name) {
        NullChecks.requireNonNull(value, name);
    }

    /** Checks the value of an expression. */
    public static void d(Object value, String expression) {
        NullChecks.requireNonNullNamed(value, expression);
    }
}
