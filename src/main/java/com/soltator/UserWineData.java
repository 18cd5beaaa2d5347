/*
 * Counts and lists UserVintage rows from the local database, each built on the query mine()
 * returns, which already holds the condition j0_2.b gives for User_id; greenDAO joins each further
 * where condition to it with AND.
 */
package com.soltator;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.List;

import database.DaoProvider;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Counts and lists of the signed-in user's wines in the local database.
 */
public class UserWineData {

    private static QueryBuilder<UserVintage> mine() {
        QueryBuilder<UserVintage> queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        // Built fresh on each call, so a condition added by one count never carries into another.
        queryBuilder.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id));
        return queryBuilder;
    }

    /** {rated wines, cellared wines}. */
    public static int[] getCounts() {
        // Two separate count queries: 12 rated rows and 5 with a cellar count above 0 give {12,
        // 5}.
        return new int[]{getRatingsCount(), (int) count(UserVintageDao.Properties.Cellar_count.gt(0))};
    }

    /** Wines with the user's own rating. */
    public static Integer getRatingsCount() {
        // Rating must be above 0, so rows with a 0 or null rating are left out; the long count is
        // narrowed to int.
        return (int) count(UserVintageDao.Properties.Rating.gt(0f));
    }

    public static Integer getWishlistCount() {
        // Counts rows whose wishlist time is set, whatever their rating.
        return (int) count(UserVintageDao.Properties.Wishlisted_at.isNotNull());
    }

    private static long count(WhereCondition condition) {
        QueryBuilder<UserVintage> queryBuilder = mine();
        queryBuilder.where(condition);
        return queryBuilder.count();
    }

    /** The user's wines, newest first. */
    public static List<UserVintage> getUserVintages() {
        QueryBuilder<UserVintage> queryBuilder = mine();
        queryBuilder.orderDesc(UserVintageDao.Properties.Created_at);
        return queryBuilder.list();
    }
}
