package blurconfig;

/**
 * How strongly an image is blurred: radius in pixels of the scaled-down image, and sampling, the
 * factor the image is scaled down by first.
 */
public class BlurOptions {
    public int radius = 25;
    public int sampling = 1;
}
