package geometry;

/** Reads a corner radius packed as two floats: x in the high 32 bits, y in the low 32. */
public final class CornerRadius {

    public static float getX(long radius) {
        return Float.intBitsToFloat((int) (radius >> 32));
    }

    public static float getY(long radius) {
        return Float.intBitsToFloat((int) radius);
    }

    private CornerRadius() {
    }
}
