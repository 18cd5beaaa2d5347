package app.navigation;

import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.List;

/**
 * Stores fetched top lists in the local top list table.
 */
public final class TopListStore {

    public static void save(List<TopListBackend> topLists) {
        for (TopListBackend topList : topLists) {
            TopListCacheHelper.cache(topList);
        }
    }
}
