package mappers;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import database.DaoProvider;

/** Stores regions the REST service sent. */
public final class RegionMapper {

    /** Stores the region (under parent, when given) and returns the stored row; winery is the one it came with. */
    public static Region mapRegion(RegionBackend backend, Region parent, Winery winery) {
        if (parent != null) {
            backend.setParent_id(parent.getId());
        }
        DaoProvider.getRegionDao().insertOrReplace(backend);
        return backend;
    }

    private RegionMapper() {
    }
}
