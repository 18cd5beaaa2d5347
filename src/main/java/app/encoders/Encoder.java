package app.encoders;

/** Writes a value as text. */
public interface Encoder {
    String encode(Object value);
}
