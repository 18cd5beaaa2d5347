package app.inject;

/** Supplies a value when asked. */
public interface ValueProvider<T> {
    T get();
}
