package app.ids;

/** Hands out the installation's id. */
public final class IdManager {

    /** Waits for the id. */
    public interface Callback {
    }
}
