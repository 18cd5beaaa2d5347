/*
 * Maps Grape to GRAPE through EntityDao, whose createTable gives the columns "ID" INTEGER PRIMARY
 * KEY and "NAME" TEXT.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "GRAPE". */
public class GrapeDao extends EntityDao<Grape, Long> {
    public static final String TABLENAME = "GRAPE";

    /** The columns of table "GRAPE". */
    public static class Properties {
        /**
         * A Long key, so after an insert the new row id is written into the Grape's id field.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public GrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Grape.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
