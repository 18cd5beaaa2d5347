/*
 * Maps DrinkingWindow to the DRINKING_WINDOW table and leaves all reading, binding, key handling
 * and table creation to EntityDao, which works from the Properties below; createTable therefore
 * yields "ID" INTEGER PRIMARY KEY, "START_YEAR" INTEGER and "END_YEAR" INTEGER.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "DRINKING_WINDOW". */
public class DrinkingWindowDao extends EntityDao<DrinkingWindow, Long> {
    public static final String TABLENAME = "DRINKING_WINDOW";

    /** The columns of table "DRINKING_WINDOW". */
    public static class Properties {
        /**
         * The third argument must name a DrinkingWindow field exactly, or EntityDao's constructor
         * throws DaoException; the ordinal fixes the column's position in reads, binds and CREATE
         * TABLE.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Start_year = new Property(1, Integer.class, "start_year", false, "START_YEAR");
        public static final Property End_year = new Property(2, Integer.class, "end_year", false, "END_YEAR");
    }

    public DrinkingWindowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DrinkingWindow.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
