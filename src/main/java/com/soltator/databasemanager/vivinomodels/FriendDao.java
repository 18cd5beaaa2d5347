package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "FRIEND". */
public class FriendDao extends EntityDao<Friend, Long> {
    public static final String TABLENAME = "FRIEND";

    /** The columns of table "FRIEND". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Friend_soltatorId = new e_2(1, Long.class, "friend_soltatorId", false, "FRIEND_SOLTATOR_ID");
        public static final e_2 Is_following = new e_2(2, Boolean.class, "is_following", false, "IS_FOLLOWING");
        public static final e_2 Screen = new e_2(3, Integer.class, "screen", false, "SCREEN");
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Friend.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
