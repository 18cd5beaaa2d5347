/*
 * Copies the URL text of an image's sizes from its variations into its own fields. It then writes
 * the image to the wine image table, replacing a stored row with the same key.
 */
package images;

import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import database.DaoProvider;

/** Stores an image the REST service sent, with the URLs of its sizes. */
public final class ImageProcessor {

    public static void process(WineImageBackend image) {
        ImageVariations variations = image.variations;
        // Without variations, the size fields keep their current values, but the image is still
        // stored.
        if (variations != null) {
            image.setVariation_large(text(variations.large));
            image.setVariation_medium_square(text(variations.medium_square));
            image.setVariation_small_square(text(variations.small_square));
        }
        DaoProvider.database().getWineImageDao().insertOrReplace(image);
    }

    /**
     * A missing size stays null, so it is not stored as the text "null".
     */
    private static String text(Object uri) {
        return uri == null ? null : uri.toString();
    }

    private ImageProcessor() {
    }
}
