/*
 * Declares the PRICE_AVAILABILITY table. Properties lists id as the primary key plus the two Long
 * columns market_price_id and median_id. createTable and dropTable pass the table name and column
 * list to the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "PRICE_AVAILABILITY". */
public class PriceAvailabilityDao extends EntityDao<PriceAvailability, Long> {
    public static final String TABLENAME = "PRICE_AVAILABILITY";

    /** The columns of table "PRICE_AVAILABILITY". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Holds the key of a PRICE row, which PriceAvailability.getMarketPrice loads through
         * PriceDao.
         */
        public static final Property Market_price_id = new Property(1, Long.class, "market_price_id", false, "MARKET_PRICE_ID");
        public static final Property Median_id = new Property(2, Long.class, "median_id", false, "MEDIAN_ID");
    }

    public PriceAvailabilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, PriceAvailability.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
