package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "PLACE". */
public class PlaceDao extends EntityDao<Place, Long> {
    public static final String TABLENAME = "PLACE";

    /** The columns of table "PLACE". */
    public static class Properties {
        public static final e_2 Local_id = new e_2(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final e_2 Id = new e_2(1, Long.class, "id", false, "ID");
        public static final e_2 Name = new e_2(2, String.class, "name", false, "NAME");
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
