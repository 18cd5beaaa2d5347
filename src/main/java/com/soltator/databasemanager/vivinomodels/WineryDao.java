package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINERY". */
public class WineryDao extends EntityDao<Winery, Long> {
    public static final String TABLENAME = "WINERY";

    /** The columns of table "WINERY". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Name = new e_2(1, String.class, "name", false, "NAME");
        public static final e_2 Region_id = new e_2(2, Long.class, "region_id", false, "REGION_ID");
        public static final e_2 Latitude = new e_2(3, Double.class, "latitude", false, "LATITUDE");
        public static final e_2 Longitude = new e_2(4, Double.class, "longitude", false, "LONGITUDE");
        public static final e_2 Status = new e_2(5, Integer.class, "status", false, "STATUS");
        public static final e_2 Review_status = new e_2(6, Integer.class, "review_status", false, "REVIEW_STATUS");
        public static final e_2 Winery_group_id = new e_2(7, Long.class, "winery_group_id", false, "WINERY_GROUP_ID");
        public static final e_2 Image_id = new e_2(8, String.class, "image_id", false, "IMAGE_ID");
        public static final e_2 Background_image_id = new e_2(9, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    public WineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Winery.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
