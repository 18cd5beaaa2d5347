package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_CONTEXT". */
public class UserContextDao extends EntityDao<UserContext, Long> {
    public static final String TABLENAME = "USER_CONTEXT";

    /** The columns of table "USER_CONTEXT". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Like_id = new e_2(1, Long.class, "like_id", false, "LIKE_ID");
    }

    public UserContextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserContext.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
