/*
 * Maps WineImage entities, keyed by a Long id, onto WINE_IMAGE. Properties names five columns, the
 * constructor binds WineImage.class for EntityDao, and the static methods create or drop the table
 * through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE_IMAGE". */
public class WineImageDao extends EntityDao<WineImage, Long> {
    public static final String TABLENAME = "WINE_IMAGE";

    /** The columns of table "WINE_IMAGE". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Location = new Property(1, String.class, "location", false, "LOCATION");
        /**
         * Variation_large is a String column, so a Uri given to WineImage.setVariation_large is
         * stored in its text form; the two square variations follow at ordinals 3 and 4.
         */
        public static final Property Variation_large = new Property(2, String.class, "variation_large", false, "VARIATION_LARGE");
        public static final Property Variation_medium_square = new Property(3, String.class, "variation_medium_square", false, "VARIATION_MEDIUM_SQUARE");
        public static final Property Variation_small_square = new Property(4, String.class, "variation_small_square", false, "VARIATION_SMALL_SQUARE");
    }

    public WineImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineImage.class);
    }

    /**
     * ifNotExists is forwarded unchanged to the inherited helper.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
