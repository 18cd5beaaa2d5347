package app.navigation;

/** Tells its listener when the user took the list's action. */
public final class EventNotifier {

    public interface Listener {
        void onAction();
    }
}
