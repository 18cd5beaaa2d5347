package app.transport;

/** Turns a value into the form it is sent in. */
public interface Transformer {
    Object apply(Object obj);
}
