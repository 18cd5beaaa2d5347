package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "LEVEL". */
public class LevelDao extends EntityDao<Level, Long> {
    public static final String TABLENAME = "LEVEL";

    /** The columns of table "LEVEL". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Name = new e_2(1, String.class, "name", false, "NAME");
        public static final e_2 Thresholds_ratings_count = new e_2(2, Integer.class, "thresholds_ratings_count", false, "THRESHOLDS_RATINGS_COUNT");
    }

    public LevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Level.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
