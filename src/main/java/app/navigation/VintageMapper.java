package app.navigation;

import android.net.Uri;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtils;
import database.DaoProvider;

/**
 * Vintages the server sends, stored as the local database's rows (the vintage with its statistics,
 * its wine with its winery, and its image), and the image addresses of stored rows.
 */
public class VintageMapper {

    /**
     * Stores a vintage with its statistics, wine, winery and image and returns the stored row; with
     * vintageOnly the wine, winery and image are left as they are. A price kept for the vintage
     * stays joined to it.
     */
    public static Vintage saveVintage(VintageBackend backend, boolean vintageOnly) {
        if (backend == null) {
            return null;
        }
        DaoSession session = DaoProvider.database();
        Vintage stored = session.getVintageDao().load(backend.getId());
        Vintage vintage = new Vintage();
        vintage.setId(backend.getId());
        vintage.setWine_id(backend.getWine_id());
        vintage.setYear(backend.getYear());
        vintage.setName(backend.getName());
        vintage.setImage_id(backend.getImage_id());
        if (backend.statistics != null) {
            // Statistics are keyed by the vintage's id, as a winery's are by the winery's.
            backend.statistics.setId(backend.getId());
            backend.setStatistics_id(session.getVintageStatisticsDao().insertOrReplace(backend.statistics));
        }
        vintage.setStatistics_id(backend.getStatistics_id() != null ? backend.getStatistics_id() : stored != null ? stored.getStatistics_id() : null);
        vintage.setWine_image_id(stored != null ? stored.getWine_image_id() : backend.getWine_image_id());
        if (session.getPriceAvailabilityDao().load(backend.getId()) != null) {
            vintage.setPrice_availability_id(backend.getId());
        } else if (stored != null) {
            vintage.setPrice_availability_id(stored.getPrice_availability_id());
        }
        if (!vintageOnly) {
            if (backend.wine != null && backend.wine.getId() != null) {
                if (backend.wine.winery != null) {
                    CommonUtils.saveWineryBackend(backend.wine.winery);
                }
                session.getWineDao().insertOrReplace(backend.wine);
                vintage.setWine_id(backend.wine.getId());
            }
            if (backend.image != null && backend.image.variations != null) {
                WineImage image = new WineImage();
                image.setId(vintage.getWine_image_id());
                image.setLocation(backend.image.getLocation());
                ImageVariations variations = backend.image.variations;
                image.setVariation_large(text(variations.large));
                image.setVariation_medium_square(text(variations.medium_square));
                image.setVariation_small_square(text(variations.small_square));
                vintage.setWine_image_id(session.getWineImageDao().insertOrReplace(image));
            }
        }
        session.getVintageDao().insertOrReplace(vintage);
        return vintage;
    }

    public static Vintage storeVintage(VintageBackend backend, boolean vintageOnly) {
        return saveVintage(backend, vintageOnly);
    }

    public static Vintage store(VintageBackend backend, boolean vintageOnly) {
        return saveVintage(backend, vintageOnly);
    }

    public static Vintage updateVintage(VintageBackend backend, boolean vintageOnly) {
        return saveVintage(backend, vintageOnly);
    }

    public static Vintage prepare(VintageBackend backend, boolean vintageOnly) {
        return saveVintage(backend, vintageOnly);
    }

    /** Stores the vintages in one transaction and returns the stored rows, in the same order. */
    public static List<Vintage> toVintages(List<? extends VintageBackend> backends) {
        List<Vintage> vintages = new ArrayList<>();
        if (backends == null) {
            return vintages;
        }
        DaoProvider.beginTransaction();
        try {
            for (VintageBackend backend : backends) {
                vintages.add(saveVintage(backend, false));
            }
            DaoProvider.setTransactionSuccessful();
        } finally {
            DaoProvider.endTransaction();
        }
        return vintages;
    }

    private static String text(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    private static Uri uri(String text) {
        return TextUtils.isEmpty(text) ? null : Uri.parse(text);
    }

    // ---------------------------------------------------------------- images

    /** A square picture of the image (a label or bottle shot); the photo itself when it has no sizes yet. */
    public static Uri imageUri(WineImage image) {
        if (image == null) {
            return null;
        }
        if (image instanceof WineImageBackend && ((WineImageBackend) image).variations != null) {
            Uri uri = toUri(((WineImageBackend) image).variations);
            if (uri != null) {
                return uri;
            }
        }
        Uri uri = uri(image.getVariation_medium_square());
        if (uri == null) {
            uri = uri(image.getVariation_small_square());
        }
        return uri != null ? uri : uri(image.getLocation());
    }

    public static Uri toImageUri(WineImage image) {
        return imageUri(image);
    }

    public static Uri toImageUri(Vintage vintage) {
        return vintageImageUri(vintage);
    }

    public static Uri getImageUri(WineImage image) {
        return imageUri(image);
    }

    public static Uri vintageImageUri(Vintage vintage) {
        return vintage == null ? null : imageUri(vintage.getWineImage());
    }

    public static Uri getLabelImageUri(Vintage vintage) {
        return vintageImageUri(vintage);
    }

    /** The vintage's image in its large size. */
    public static Uri getLargeBottleImage(Vintage vintage) {
        WineImage image = vintage == null ? null : vintage.getWineImage();
        return image == null ? null : uri(image.getVariation_large());
    }

    /** The small square size, else the medium one. */
    public static Uri toUri(ImageVariations variations) {
        if (variations == null) {
            return null;
        }
        return variations.small_square != null ? variations.small_square : variations.medium_square;
    }

    public static Uri getImageUrl(ImageVariations variations) {
        return toUri(variations);
    }

    public static Uri getImageUrl(VintageBackend backend) {
        return backend == null || backend.image == null ? null : toUri(backend.image.variations);
    }
}
