package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "ACTIVITY_STATISTICS". */
public class ActivityStatisticsDao extends EntityDao<ActivityStatistics, Long> {
    public static final String TABLENAME = "ACTIVITY_STATISTICS";

    /** The columns of table "ACTIVITY_STATISTICS". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Likes_count = new e_2(1, Integer.class, "likes_count", false, "LIKES_COUNT");
        public static final e_2 Comments_count = new e_2(2, Integer.class, "comments_count", false, "COMMENTS_COUNT");
    }

    public ActivityStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ActivityStatistics.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
