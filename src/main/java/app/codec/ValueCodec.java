package app.codec;

/** A context's priority as stored in the event store: 0 to 2. */
public final class ValueCodec {

    public static int decode(int value) {
        if (value < 0 || value > 2) {
            throw new IllegalArgumentException("Unknown priority " + value);
        }
        return value;
    }
}
