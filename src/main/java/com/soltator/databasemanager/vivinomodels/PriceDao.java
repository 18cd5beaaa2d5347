/*
 * Declares the PRICE table with five columns in field order. id is the primary key, and the amount
 * columns are Float, bottle_quantity Integer and currency String. createTable and dropTable pass
 * the table name and column list to the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "PRICE". */
public class PriceDao extends EntityDao<Price, Long> {
    public static final String TABLENAME = "PRICE";

    /** The columns of table "PRICE". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
        /**
         * Nullable Float column; Price.getDiscounted_from reads a missing value back as 0.
         */
        public static final Property Discounted_from = new Property(2, Float.class, "discounted_from", false, "DISCOUNTED_FROM");
        public static final Property Bottle_quantity = new Property(3, Integer.class, "bottle_quantity", false, "BOTTLE_QUANTITY");
        public static final Property Currency = new Property(4, String.class, "currency", false, "CURRENCY");
    }

    public PriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Price.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
