package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_RATED_GRAPE". */
public class UserRatedGrapeDao extends EntityDao<UserRatedGrape, Long> {
    public static final String TABLENAME = "USER_RATED_GRAPE";

    /** The columns of table "USER_RATED_GRAPE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 GrapeId = new e_2(1, Long.class, "grapeId", false, "GRAPE_ID");
    }

    public UserRatedGrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserRatedGrape.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
