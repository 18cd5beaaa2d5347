package app.lookup;

/**
 * A look-up of one vintage on the server, as the correction screens run it when a result is picked.
 */
public interface VintageLookup {

    /** Hears that the look-up ended: false when the server could not be reached. */
    interface Listener {
        void onFinished(boolean success);
    }
}
