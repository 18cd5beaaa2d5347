/*
 * Maps ActivityStatistics to the ACTIVITY_STATISTICS table with three columns: id as the primary
 * key, then the like and comment counts. Activity.getActivityStatistics loads rows through this
 * DAO by statistics_id.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "ACTIVITY_STATISTICS". */
public class ActivityStatisticsDao extends EntityDao<ActivityStatistics, Long> {
    public static final String TABLENAME = "ACTIVITY_STATISTICS";

    /** The columns of table "ACTIVITY_STATISTICS". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Likes_count = new Property(1, Integer.class, "likes_count", false, "LIKES_COUNT");
        public static final Property Comments_count = new Property(2, Integer.class, "comments_count", false, "COMMENTS_COUNT");
    }

    /**
     * DaoSession builds this reflectively with a cloned config, so the constructor's parameter
     * types must not change.
     */
    public ActivityStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ActivityStatistics.class);
    }

    /**
     * On a fresh database DaoMaster.OpenHelper passes false here, and createAllTables hands the
     * flag through unchanged.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
