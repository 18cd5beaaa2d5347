/*
 * Maps Level to LEVEL through EntityDao, whose createTable gives "ID" INTEGER PRIMARY KEY, "NAME"
 * TEXT and "THRESHOLDS_RATINGS_COUNT" INTEGER, in ordinal order.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "LEVEL". */
public class LevelDao extends EntityDao<Level, Long> {
    public static final String TABLENAME = "LEVEL";

    /** The columns of table "LEVEL". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * An Integer is bound through bindLong and read back with getInt, so only values within
         * int range survive the round trip.
         */
        public static final Property Thresholds_ratings_count = new Property(2, Integer.class, "thresholds_ratings_count", false, "THRESHOLDS_RATINGS_COUNT");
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
