/*
 * Loads UserVintage rows from the local database whose User_id equals CoreApplication.getUserId,
 * newest first by Created_at.
 */
package com.soltator;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.List;

import database.DaoProvider;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Queries on the signed-in user's wines.
 */
public class UserVintageQueries {

    /** The user's wines, the newest first. */
    public static List<UserVintage> getUserVintages() {
        QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        // getUserId returns 0 when nobody is signed in, so then only rows stored with user id 0
        // match; the empty array only fills the varargs.
        queryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), new WhereCondition[0]);
        queryBuilder.orderDesc(UserVintageDao.Properties.Created_at);
        return queryBuilder.list();
    }
}
