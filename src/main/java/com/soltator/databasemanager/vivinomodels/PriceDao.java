package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "PRICE". */
public class PriceDao extends EntityDao<Price, Long> {
    public static final String TABLENAME = "PRICE";

    /** The columns of table "PRICE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Amount = new e_2(1, Float.class, "amount", false, "AMOUNT");
        public static final e_2 Discounted_from = new e_2(2, Float.class, "discounted_from", false, "DISCOUNTED_FROM");
        public static final e_2 Bottle_quantity = new e_2(3, Integer.class, "bottle_quantity", false, "BOTTLE_QUANTITY");
        public static final e_2 Currency = new e_2(4, String.class, "currency", false, "CURRENCY");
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
