package checks;

/** Stand-in for a runtime's null checks: a null fails with NullPointerException naming it. */
public final class NullChecks {
    /** Checks a parameter. */
    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " is null");
        }
    }

    /** Checks the value of an expression. */
    public static void requireNonNullNamed(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
