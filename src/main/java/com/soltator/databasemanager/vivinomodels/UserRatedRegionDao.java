/*
 * Maps UserRatedRegion objects to the USER_RATED_REGION table through seven column Properties, two
 * of them Float and WinePreferenceGroup typed. Static create and drop methods pass the table name
 * to inherited EntityDao helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_RATED_REGION". */
public class UserRatedRegionDao extends EntityDao<UserRatedRegion, Long> {
    public static final String TABLENAME = "USER_RATED_REGION";

    /** The columns of table "USER_RATED_REGION". */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. REGION_ID, USER_ID and LEVEL_ID are plain Long
         * columns with no relation declared here.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property RegionId = new Property(1, Long.class, "regionId", false, "REGION_ID");
        public static final Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public static final Property Ratings_average = new Property(3, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public static final Property Ratings_count = new Property(4, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public static final Property Level_id = new Property(5, Long.class, "level_id", false, "LEVEL_ID");
        /**
         * Declared with the WinePreferenceGroup class as its type, matching the entity field.
         */
        public static final Property Wine_preference_group = new Property(6, WinePreferenceGroup.class, "wine_preference_group", false, "WINE_PREFERENCE_GROUP");
    }

    public UserRatedRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserRatedRegion.class);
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
