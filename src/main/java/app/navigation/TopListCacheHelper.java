package app.navigation;

import com.soltator.databasemanager.vivinomodels.TopList;

import database.DaoProvider;

/**
 * Keeps the server's top lists in the local top list table, one row per server id.
 */
public final class TopListCacheHelper {

    public static void cache(TopList topList) {
        DaoProvider.getTopListDao().insertOrReplace(topList);
    }
}
