package app.ids;

/** Hands out the installation's id. */
public final class IdManager {

    /** Waits for the id. */
    public interface Callback {
    }

    /** Told when the id changes. */
    public interface Listener {
        void onIdChanged(String id);
    }
}
