package app.navigation;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;

import database.DaoProvider;

/**
 * Keeps the server's places in the local place table, one row per server id.
 */
public final class PlaceCacheHelper {

    /** Stores the place over its earlier local row, if any, and gives it that row's local id. */
    public static void save(Place place, boolean notify) {
        Place stored = DaoProvider.database().getPlaceDao().queryBuilder().where(PlaceDao.Properties.Id.eq(place.getId())).limit(1).unique();
        Place row = stored != null ? stored : new Place();
        row.setId(place.getId());
        row.setName(place.getName());
        DaoProvider.database().getPlaceDao().insertOrReplace(row);
        place.setLocal_id(row.getLocal_id());
    }
}
