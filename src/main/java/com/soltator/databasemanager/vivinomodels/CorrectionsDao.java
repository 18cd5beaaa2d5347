/*
 * Maps Corrections to the CORRECTIONS table: four columns, with id as the primary key followed by
 * three text fields. DaoMaster calls the static create and drop hooks by reflection, in the order
 * of its DAO list.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "CORRECTIONS". */
public class CorrectionsDao extends EntityDao<Corrections, Long> {
    public static final String TABLENAME = "CORRECTIONS";

    /** The columns of table "CORRECTIONS". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Vintage_year is a String column, matching the text field in Corrections.
         */
        public static final Property Vintage_year = new Property(1, String.class, "vintage_year", false, "VINTAGE_YEAR");
        public static final Property Wine_name = new Property(2, String.class, "wine_name", false, "WINE_NAME");
        public static final Property Winery_name = new Property(3, String.class, "winery_name", false, "WINERY_NAME");
    }

    /**
     * Reached through DaoSession, which passes in a config cloned for each session.
     */
    public CorrectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Corrections.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
