package com.soltator.databasemanager.vivinomodels;

import g00.e_2;

import com.soltator.databasemanager.othermodels.RequestStatusType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "OTHER_FOLLOWERS". */
public class OtherFollowersDao extends EntityDao<OtherFollowers, Long> {
    public static final String TABLENAME = "OTHER_FOLLOWERS";

    /** The columns of table "OTHER_FOLLOWERS". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Is_follow = new e_2(1, Boolean.class, "is_follow", false, "IS_FOLLOW");
        public static final e_2 Request_status = new e_2(2, RequestStatusType.class, "request_status", false, "REQUEST_STATUS");
    }

    public OtherFollowersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, OtherFollowers.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
