package geometry;

/** A rectangle with rounded corners; each radius is packed as CornerRadius reads it. */
public class RoundRect {

    public float left;
    public float top;
    public float right;
    public float bottom;
    public long topLeftRadius;
    public long topRightRadius;
    public long bottomRightRadius;
    public long bottomLeftRadius;
}
