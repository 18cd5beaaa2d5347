package app.inject;

/** A value that becomes available later; the callback receives its provider once. */
public final class DeferredValue {

    public interface Callback {
        void handle(ValueProvider provider);
    }
}
