package app.components;

/** A component that may become available later; a handler receives its provider. */
public interface Deferred<T> {

    interface Handler<T> {
        void handle(Provider<T> provider);
    }
}
