package app.convert;

/** Converts a value to the form it is written in. */
public interface Converter {
    Object convert(Object obj);
}
