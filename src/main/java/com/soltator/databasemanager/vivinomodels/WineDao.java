/*
 * Maps Wine entities, keyed by a Long id, onto the WINE table. Properties lists six columns in
 * field order, the constructor binds Wine.class for EntityDao, and the static methods create or
 * drop the table through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE". */
public class WineDao extends EntityDao<Wine, Long> {
    public static final String TABLENAME = "WINE";

    /** The columns of table "WINE". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Winery_id, Region_id and Style_id hold the plain foreign key values. Wine itself
         * resolves winery_id and region_id to objects, while style_id stays a bare number.
         */
        public static final Property Winery_id = new Property(2, Long.class, "winery_id", false, "WINERY_ID");
        public static final Property Region_id = new Property(3, Long.class, "region_id", false, "REGION_ID");
        public static final Property Style_id = new Property(4, Long.class, "style_id", false, "STYLE_ID");
        public static final Property Type_id = new Property(5, Integer.class, "type_id", false, "TYPE_ID");
    }

    public WineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Wine.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
