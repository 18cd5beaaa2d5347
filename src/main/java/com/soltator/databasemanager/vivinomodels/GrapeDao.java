package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "GRAPE". */
public class GrapeDao extends EntityDao<Grape, Long> {
    public static final String TABLENAME = "GRAPE";

    /** The columns of table "GRAPE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Name = new e_2(1, String.class, "name", false, "NAME");
    }

    public GrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Grape.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
