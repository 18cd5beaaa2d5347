package app.navigation;

/**
 * Image helpers' log tag.
 */
public class ImageUtils {
    public static final String TAG = "ImageUtils";
}
