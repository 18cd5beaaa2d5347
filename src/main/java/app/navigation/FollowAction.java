package app.navigation;

/** A follow sent to the server; the listener hears when it succeeded. */
public final class FollowAction {

    public interface Listener {
        void onSuccess();
    }
}
