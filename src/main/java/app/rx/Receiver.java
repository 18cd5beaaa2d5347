package app.rx;

/** Receives one value. */
public interface Receiver<T> {
    void accept(T value);
}
