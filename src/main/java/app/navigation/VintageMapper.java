package app.navigation;

import android.net.Uri;

import com.soltator.restmanager.vivinomodels.ImageVariations;

/**
 * Maps the REST service's models to what the screens show.
 */
public class VintageMapper {

    /** The image's small square size, else its medium square one. */
    public static Uri toUri(ImageVariations variations) {
        return variations.small_square != null ? variations.small_square : variations.medium_square;
    }
}
