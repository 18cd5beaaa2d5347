/*
 * Maps VintageStatistics to table VINTAGE_STATISTICS for the EntityDao base, with three Property
 * entries and id as primary key. It passes the name to inherited helpers that create and drop the
 * table.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "VINTAGE_STATISTICS". */
public class VintageStatisticsDao extends EntityDao<VintageStatistics, Long> {
    public static final String TABLENAME = "VINTAGE_STATISTICS";

    /** The columns of table "VINTAGE_STATISTICS". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The Float and Integer types match the wrapper fields of VintageStatistics, at ordinals 1
         * and 2 after the key.
         */
        public static final Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public static final Property Ratings_count = new Property(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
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
