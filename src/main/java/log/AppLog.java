package log;

/** Message building for the share texts. */
public class AppLog {

    /** A builder holding the message followed by the separator, to which more is appended. */
    public static StringBuilder startMessage(String message, String separator) {
        return new StringBuilder(message).append(separator);
    }

    /** The same as startMessage. */
    public static StringBuilder concat(String message, String separator) {
        return startMessage(message, separator);
    }
}
