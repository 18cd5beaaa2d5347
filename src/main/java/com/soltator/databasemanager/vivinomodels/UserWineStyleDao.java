package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_WINE_STYLE". */
public class UserWineStyleDao extends EntityDao<UserWineStyle, Long> {
    public static final String TABLENAME = "USER_WINE_STYLE";

    /** The columns of table "USER_WINE_STYLE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 User_id = new e_2(1, Long.class, "user_id", false, "USER_ID");
        public static final e_2 Style_id = new e_2(2, Long.class, "style_id", false, "STYLE_ID");
        public static final e_2 Level_id = new e_2(3, Long.class, "level_id", false, "LEVEL_ID");
        public static final e_2 Ratings_average = new e_2(4, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public static final e_2 Ratings_count = new e_2(5, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public static final e_2 Wine_preference_group = new e_2(6, WinePreferenceGroup.class, "wine_preference_group", false, "WINE_PREFERENCE_GROUP");
        public static final e_2 Rank = new e_2(7, Integer.class, "rank", false, "RANK");
    }

    public UserWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserWineStyle.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
