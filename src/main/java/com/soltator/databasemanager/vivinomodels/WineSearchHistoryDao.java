/*
 * Maps WineSearchHistory entities, keyed by a Long id, onto WINE_SEARCH_HISTORY with two columns.
 * The constructor binds the entity class for EntityDao, and the static methods create or drop the
 * table through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE_SEARCH_HISTORY". */
public class WineSearchHistoryDao extends EntityDao<WineSearchHistory, Long> {
    public static final String TABLENAME = "WINE_SEARCH_HISTORY";

    /** The columns of table "WINE_SEARCH_HISTORY". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Ordinal 1, column TEXT, holds the entity's text field as a String.
         */
        public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
    }

    public WineSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineSearchHistory.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
