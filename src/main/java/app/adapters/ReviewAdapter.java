package app.adapters;

/**
 * The review screen's list; the screen's callbacks object listens to it.
 */
public interface ReviewAdapter {

    interface Listener {
    }
}
