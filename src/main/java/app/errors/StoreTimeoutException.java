package app.errors;

/** The event store could not be opened or locked in time. */
public class StoreTimeoutException extends RuntimeException {
    public StoreTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
