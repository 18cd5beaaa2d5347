package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_RATED_GRAPE". */
public class UserRatedGrapeDao extends EntityDao<UserRatedGrape, Long> {
    public static final String TABLENAME = "USER_RATED_GRAPE";

    /** The columns of table "USER_RATED_GRAPE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 GrapeId = new e_2(1, Long.class, "grapeId", false, "GRAPE_ID");
        public static final e_2 User_id = new e_2(2, Long.class, "user_id", false, "USER_ID");
        public static final e_2 Ratings_average = new e_2(3, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public static final e_2 Ratings_count = new e_2(4, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public static final e_2 Level_id = new e_2(5, Long.class, "level_id", false, "LEVEL_ID");
        public static final e_2 Wine_preference_group = new e_2(6, WinePreferenceGroup.class, "wine_preference_group", false, "WINE_PREFERENCE_GROUP");
    }

    public UserRatedGrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserRatedGrape.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
