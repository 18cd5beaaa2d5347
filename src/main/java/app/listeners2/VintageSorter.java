/*
 * One Comparator class with five shared instances, each sorting a different element type chosen by
 * mode. Mode 0 orders flavor groups by keyword count, highest first. Mode 1 orders prices by
 * bottles_ceiling, lowest first. Modes 2 and 3 order vintages by local average rating, highest
 * first. Any other mode orders user adventures by updatedAt, newest first, with missing dates
 * last.
 */
package app.listeners2;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.restmanager.vivinomodels.IcePacksBackend;

import java.util.Comparator;

public final class VintageSorter implements Comparator {
    public static final VintageSorter BY_FLAVOR_COUNT = new VintageSorter(0);
    public static final VintageSorter BY_BOTTLE_CEILING = new VintageSorter(1);
    public static final VintageSorter BY_RATING_DESC = new VintageSorter(2);
    public static final VintageSorter BY_RATING_DESC_CHECKED = new VintageSorter(3);
    public static final VintageSorter BY_UPDATED_AT = new VintageSorter(4);

    /**
     * Fixed per instance. Compared elements must be of the type the matching branch casts to.
     */
    public final int mode;

    public VintageSorter(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int mode = this.mode;
        int priceOrder = 0;
        int dateOrder = 0;
        float otherRating = 0.0f;
        switch (mode) {
            case 0:
                // The arguments are swapped so larger counts come first. With counts 3 and 8 this
                // compares 8 with 3, returns a positive value, and 8 sorts ahead.
                return Integer.compare(((FlavorKeywordAndGroup) obj2).flavorKeyword.count, ((FlavorKeywordAndGroup) obj).flavorKeyword.count);
            case 1:
                IcePacksBackend.Price price = (IcePacksBackend.Price) obj;
                IcePacksBackend.Price price2 = (IcePacksBackend.Price) obj2;
                // If either price is null, the pair counts as equal and returns 0.
                if (!(price == null || price2 == null)) {
                    priceOrder = Integer.compare(price.bottles_ceiling, price2.bottles_ceiling);
                }
                return priceOrder;
            case 2:
                Vintage vintage = (Vintage) obj;
                Vintage vintage2 = (Vintage) obj2;
                // A missing statistics object or average counts as 0.0, so unrated vintages sort
                // after rated ones.
                float rating = (vintage.getLocal_statistics() == null || vintage.getLocal_statistics().getRatings_average() == null) ? 0.0f : vintage.getLocal_statistics().getRatings_average().floatValue();
                if (!(vintage2.getLocal_statistics() == null || vintage2.getLocal_statistics().getRatings_average() == null)) {
                    otherRating = vintage2.getLocal_statistics().getRatings_average().floatValue();
                }
                // Negating reverses the order. For 4.2 against 3.8, Float.compare gives 1, times
                // -1 is -1, so 4.2 sorts first.
                return Float.compare(rating, otherRating) * -1;
            case 3:
                Vintage vintage3 = (Vintage) obj;
                Vintage vintage4 = (Vintage) obj2;
                float rating2 = (vintage3.getLocal_statistics() == null || vintage3.getLocal_statistics().getRatings_average() == null) ? 0.0f : vintage3.getLocal_statistics().getRatings_average().floatValue();
                if (!(vintage4.getLocal_statistics() == null || vintage4.getLocal_statistics().getRatings_average() == null)) {
                    otherRating = vintage4.getLocal_statistics().getRatings_average().floatValue();
                }
                return Float.compare(rating2, otherRating) * -1;
            default:
                UserAdventure userAdventure = (UserAdventure) obj;
                UserAdventure userAdventure2 = (UserAdventure) obj2;
                // When neither adventure has a date, the pair is equal and 0 is returned.
                if ((userAdventure != null && userAdventure.updatedAt != null) || (userAdventure2 != null && userAdventure2.updatedAt != null)) {
                    if (userAdventure2 == null || userAdventure2.updatedAt == null) {
                        // Only the first adventure has a date, so it sorts ahead of the undated
                        // one.
                        dateOrder = -1;
                    } else if (userAdventure != null && userAdventure.updatedAt != null) {
                        // compareTo on the reversed pair puts later updates first.
                        return userAdventure2.updatedAt.compareTo(userAdventure.updatedAt);
                    } else {
                        dateOrder = 1;
                    }
                }
                return dateOrder;
        }
    }
}
