/*
 * Maps Vintage to table VINTAGE for the EntityDao base. It declares eight Property entries with Id
 * as the primary key, plus static helpers that create and drop the table by name.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "VINTAGE". */
public class VintageDao extends EntityDao<Vintage, Long> {
    public static final String TABLENAME = "VINTAGE";

    /** The columns of table "VINTAGE". */
    public static class Properties {
        /**
         * Declared Long.class even though Vintage.id is a primitive long. Year and Image_id are
         * text columns, while the three link ids are Long.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Wine_id = new Property(1, Long.class, "wine_id", false, "WINE_ID");
        public static final Property Year = new Property(2, String.class, "year", false, "YEAR");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property Image_id = new Property(4, String.class, "image_id", false, "IMAGE_ID");
        public static final Property Statistics_id = new Property(5, Long.class, "statistics_id", false, "STATISTICS_ID");
        public static final Property Price_availability_id = new Property(6, Long.class, "price_availability_id", false, "PRICE_AVAILABILITY_ID");
        public static final Property Wine_image_id = new Property(7, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
    }

    public VintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Vintage.class);
    }

    /**
     * Hands the table name and the Properties class to the inherited createEntityTable.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
