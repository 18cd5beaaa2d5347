package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_RATED_REGION". */
public class UserRatedRegionDao extends EntityDao<UserRatedRegion, Long> {
    public static final String TABLENAME = "USER_RATED_REGION";

    /** The columns of table "USER_RATED_REGION". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 RegionId = new e_2(1, Long.class, "regionId", false, "REGION_ID");
    }

    public UserRatedRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserRatedRegion.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
