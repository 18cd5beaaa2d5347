/*
 * Maps WineBandInteraction entities, keyed by a Long id, onto WINE_BAND_INTERACTION. The
 * constructor binds the entity class for EntityDao, and the static methods create or drop the
 * table through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE_BAND_INTERACTION". */
public class WineBandInteractionDao extends EntityDao<WineBandInteraction, Long> {
    public static final String TABLENAME = "WINE_BAND_INTERACTION";

    /** The columns of table "WINE_BAND_INTERACTION". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Ordinal 1 carries the BandType value of viewType in column VIEW_TYPE; ordinals 0 to 2
         * follow the entity's field order.
         */
        public static final Property ViewType = new Property(1, app.bands.BandType.class, "viewType", false, "VIEW_TYPE");
        public static final Property Weight = new Property(2, Float.class, "weight", false, "WEIGHT");
    }

    public WineBandInteractionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineBandInteraction.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
