/*
 * Maps WineStyleRelated entities, keyed by a Long id, onto WINE_STYLE_RELATED with three columns.
 * The constructor binds the entity class for EntityDao, and the static methods create or drop the
 * table through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE_STYLE_RELATED". */
public class WineStyleRelatedDao extends EntityDao<WineStyleRelated, Long> {
    public static final String TABLENAME = "WINE_STYLE_RELATED";

    /** The columns of table "WINE_STYLE_RELATED". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Style_id and Related_id are plain Long columns; the DAO keeps them as numbers and loads
         * no related objects.
         */
        public static final Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public static final Property Related_id = new Property(2, Long.class, "related_id", false, "RELATED_ID");
    }

    public WineStyleRelatedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineStyleRelated.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
