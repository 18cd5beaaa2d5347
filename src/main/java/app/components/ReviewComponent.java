package app.components;

/**
 * A part of the review screen; the screen's callbacks object listens to it.
 */
public interface ReviewComponent {

    interface Listener {
    }
}
