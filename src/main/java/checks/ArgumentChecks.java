package checks;

/** Argument checks that fail with the given message. */
public final class ArgumentChecks {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** An id of the chat configuration, named for the message, must be given. */
    public static void checkId(String id, String name) {
        if (id == null || id.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " is missing");
        }
    }

    /** A host name alone: given, without scheme or path. */
    public static void checkHost(String host) {
        if (host == null || host.isEmpty() || host.contains("/")) {
            throw new IllegalArgumentException("Invalid host: " + host);
        }
    }

    private ArgumentChecks() {
    }
}
