package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "VINTAGE_STATISTICS". */
public class VintageStatisticsDao extends EntityDao<VintageStatistics, Long> {
    public static final String TABLENAME = "VINTAGE_STATISTICS";

    /** The columns of table "VINTAGE_STATISTICS". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Ratings_average = new e_2(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public static final e_2 Ratings_count = new e_2(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
    }

    public VintageStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VintageStatistics.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
