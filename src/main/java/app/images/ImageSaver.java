/*
 * Copies an image from the server into a local WineImage row, with the URIs of its large, medium
 * square and small square variations, and writes it with insert-or-replace, so a stored image with
 * the same id is overwritten.
 */
package app.images;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import database.DaoProvider;

/** Stores an image from the server, with its variations, in the local database. */
public final class ImageSaver {
    /**
     * Returns what the DAO's insertOrReplace returns; an image without variations stores only its
     * id and location.
     */
    public static long save(WineImageBackend backend) {
        WineImage image = new WineImage();
        image.setId(backend.getId());
        image.setLocation(backend.getLocation());
        ImageVariations variations = backend.variations;
        if (variations != null) {
            image.setVariation_large(text(variations.large));
            image.setVariation_medium_square(text(variations.medium_square));
            image.setVariation_small_square(text(variations.small_square));
        }
        return DaoProvider.getWineImageDao().insertOrReplace(image);
    }

    /**
     * Gives a variation URI's string form and keeps null for a missing variation.
     */
    private static String text(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
