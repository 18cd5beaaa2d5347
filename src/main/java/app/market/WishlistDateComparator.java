/*
 * Reversing Date order, the second argument's date is compared with the first's. Both ids are
 * looked up in the band's wishlistedAt map, which WishlistBand fills before sorting.
 */
package app.market;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders vintages by the date they were wishlisted, newest first.
 */
public final class WishlistDateComparator implements Comparator {
	public final WishlistBand band;

	@Override
	public final int compare(Object first, Object second) {
		WishlistBand wl = this.band;
		Vintage vonV1 = (Vintage) first;
		Vintage vonV2 = (Vintage) second;
		Date date = wl.wishlistedAt.get(vonV2.getId());
		return date.compareTo(wl.wishlistedAt.get(Long.valueOf(vonV1.getId())));
	}

	public WishlistDateComparator(WishlistBand band) {
		this.band = band;
	}
}
