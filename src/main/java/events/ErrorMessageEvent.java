package events;

/**
 * An error message to show on the camera screen.
 */
public class ErrorMessageEvent {

    public final String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }
}
