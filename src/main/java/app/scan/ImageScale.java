package app.scan;

/**
 * The size of a scanned picture, in pixels.
 */
public class ImageScale {
    public final int width;
    public final int height;

    public ImageScale(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
