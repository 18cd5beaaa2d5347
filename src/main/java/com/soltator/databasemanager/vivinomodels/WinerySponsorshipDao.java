package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINERY_SPONSORSHIP". */
public class WinerySponsorshipDao extends EntityDao<WinerySponsorship, Long> {
    public static final String TABLENAME = "WINERY_SPONSORSHIP";

    /** The columns of table "WINERY_SPONSORSHIP". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 WineryId = new e_2(1, Long.class, "wineryId", false, "WINERY_ID");
    }

    public WinerySponsorshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WinerySponsorship.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
