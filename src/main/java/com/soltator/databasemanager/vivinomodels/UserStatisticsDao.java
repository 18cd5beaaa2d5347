/*
 * Maps UserStatistics objects to the USER_STATISTICS table through six column Properties: the key
 * and five Integer counters. Static create and drop methods pass the table name to inherited
 * EntityDao helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_STATISTICS". */
public class UserStatisticsDao extends EntityDao<UserStatistics, Long> {
    public static final String TABLENAME = "USER_STATISTICS";

    /** The columns of table "USER_STATISTICS". */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. The ordinals 1 to 5 follow the counter field order of
         * UserStatistics.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Followers_count = new Property(1, Integer.class, "followers_count", false, "FOLLOWERS_COUNT");
        public static final Property Followings_count = new Property(2, Integer.class, "followings_count", false, "FOLLOWINGS_COUNT");
        public static final Property Ratings_count = new Property(3, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public static final Property Wishlist_count = new Property(4, Integer.class, "wishlist_count", false, "WISHLIST_COUNT");
        public static final Property Activity_stories_count = new Property(5, Integer.class, "activity_stories_count", false, "ACTIVITY_STORIES_COUNT");
    }

    public UserStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserStatistics.class);
    }

    /**
     * ifNotExists is passed straight through, and the column list comes from Properties.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
