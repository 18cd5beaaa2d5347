package app.release;

/** Something that holds a resource until it is released, once. */
public interface Releasable {
    boolean isReleased();

    void release();
}
