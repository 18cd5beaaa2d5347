/*
 * Maps UserWineStyle to table USER_WINE_STYLE for the EntityDao base. It declares eight Property
 * entries with id as primary key, plus static helpers that create and drop the table by name.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_WINE_STYLE". */
public class UserWineStyleDao extends EntityDao<UserWineStyle, Long> {
    public static final String TABLENAME = "USER_WINE_STYLE";

    /** The columns of table "USER_WINE_STYLE". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public static final Property Style_id = new Property(2, Long.class, "style_id", false, "STYLE_ID");
        public static final Property Level_id = new Property(3, Long.class, "level_id", false, "LEVEL_ID");
        public static final Property Ratings_average = new Property(4, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public static final Property Ratings_count = new Property(5, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        /**
         * Typed WinePreferenceGroup.class rather than a wrapper of a primitive, matching the
         * non-transient group field of UserWineStyle.
         */
        public static final Property Wine_preference_group = new Property(6, WinePreferenceGroup.class, "wine_preference_group", false, "WINE_PREFERENCE_GROUP");
        public static final Property Rank = new Property(7, Integer.class, "rank", false, "RANK");
    }

    public UserWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserWineStyle.class);
    }

    /**
     * Delegates to the inherited createEntityTable with this table's name and column list.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
