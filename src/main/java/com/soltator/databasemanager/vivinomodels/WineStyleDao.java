/*
 * Maps WineStyle entities, keyed by a Long id, onto WINE_STYLE. Properties lists four columns, the
 * constructor binds WineStyle.class for EntityDao, and the static methods create or drop the table
 * through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE_STYLE". */
public class WineStyleDao extends EntityDao<WineStyle, Long> {
    public static final String TABLENAME = "WINE_STYLE";

    /** The columns of table "WINE_STYLE". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The Java name varietal_name keeps its underscore and maps to column VARIETAL_NAME;
         * ordinals 0 to 3 follow WineStyle's field order.
         */
        public static final Property Varietal_name = new Property(2, String.class, "varietal_name", false, "VARIETAL_NAME");
        public static final Property Country = new Property(3, String.class, "country", false, "COUNTRY");
    }

    public WineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineStyle.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
