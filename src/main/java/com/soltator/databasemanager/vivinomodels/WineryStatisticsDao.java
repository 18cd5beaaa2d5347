/*
 * A greenDAO data access object for WINERY_STATISTICS, keyed by Long, with static helpers that
 * create and drop the table by name.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINERY_STATISTICS". */
public class WineryStatisticsDao extends EntityDao<WineryStatistics, Long> {
    public static final String TABLENAME = "WINERY_STATISTICS";

    /** The columns of table "WINERY_STATISTICS". */
    public static class Properties {
        /**
         * Ordinal 0, Java type Long, field id, marked as primary key, stored in column ID.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
    }

    public WineryStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineryStatistics.class);
    }

    /**
     * The ifNotExists and ifExists flags are passed unchanged to the base helpers.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
