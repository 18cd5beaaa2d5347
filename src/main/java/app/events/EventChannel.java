package app.events;

/**
 * A channel that answers a request with a result or an error.
 */
public class EventChannel {

    public interface Listener {
        void onResult(String result);

        void onError(String error);
    }
}
