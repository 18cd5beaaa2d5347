package checks;

/** Argument checks that fail with the given message. */
public final class ArgumentChecks {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    private ArgumentChecks() {
    }
}
