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
        public static final e_2 Image_id = new e_2(2, String.class, "image_id", false, "IMAGE_ID");
        public static final e_2 Language = new e_2(3, String.class, "language", false, "LANGUAGE");
        public static final e_2 Extract = new e_2(4, String.class, "extract", false, "EXTRACT");
        public static final e_2 Content = new e_2(5, String.class, "content", false, "CONTENT");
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
