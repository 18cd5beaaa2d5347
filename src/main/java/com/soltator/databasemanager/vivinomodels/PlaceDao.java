/*
 * Declares the PLACE table. Properties holds three columns in field order, with local_id rather
 * than id as the primary key. createTable and dropTable pass the table name and column list to the
 * inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "PLACE". */
public class PlaceDao extends EntityDao<Place, Long> {
    public static final String TABLENAME = "PLACE";

    /** The columns of table "PLACE". */
    public static class Properties {
        /**
         * The key flag is on local_id, so this DAO's Long key is local_id, while id at ordinal 1
         * is ordinary data.
         */
        public static final Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final Property Id = new Property(1, Long.class, "id", false, "ID");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Place.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
