package app.config;

/**
 * Fixed values sent with REST calls.
 */
public class ApiDefaults {
    /** The wine-club filter: the clubs in the user's language. */
    public static final String LANGUAGE = "language";
}
