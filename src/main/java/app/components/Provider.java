package app.components;

/** Hands out a component once it is available. */
public interface Provider<T> {
    T get();
}
