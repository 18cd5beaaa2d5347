package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_VINTAGE". */
public class UserVintageDao extends EntityDao<UserVintage, Long> {
    public static final String TABLENAME = "USER_VINTAGE";

    /** The columns of table "USER_VINTAGE". */
    public static class Properties {
        public static final e_2 Local_id = new e_2(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final e_2 Id = new e_2(1, Long.class, "id", false, "ID");
        public static final e_2 User_id = new e_2(2, Long.class, "user_id", false, "USER_ID");
        public static final e_2 Vintage_id = new e_2(3, Long.class, "vintage_id", false, "VINTAGE_ID");
        public static final e_2 Local_label_id = new e_2(4, Long.class, "local_label_id", false, "LOCAL_LABEL_ID");
        public static final e_2 Review_id = new e_2(5, Long.class, "review_id", false, "REVIEW_ID");
        public static final e_2 Scan_location_id = new e_2(6, Long.class, "scan_location_id", false, "SCAN_LOCATION_ID");
        public static final e_2 Corrections_id = new e_2(7, Long.class, "corrections_id", false, "CORRECTIONS_ID");
        public static final e_2 Price_id = new e_2(8, Long.class, "price_id", false, "PRICE_ID");
        public static final e_2 Drinking_window_id = new e_2(9, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        public static final e_2 Cellar_count = new e_2(10, Integer.class, "cellar_count", false, "CELLAR_COUNT");
        public static final e_2 Rating = new e_2(11, Float.class, "rating", false, "RATING");
        public static final e_2 Personal_note = new e_2(12, String.class, "personal_note", false, "PERSONAL_NOTE");
        public static final e_2 Created_at = new e_2(13, Date.class, "created_at", false, "CREATED_AT");
        public static final e_2 Scanned_at = new e_2(14, Date.class, "scanned_at", false, "SCANNED_AT");
        public static final e_2 Wishlisted_at = new e_2(15, Date.class, "wishlisted_at", false, "WISHLISTED_AT");
        public static final e_2 Cellared_at = new e_2(16, Date.class, "cellared_at", false, "CELLARED_AT");
    }

    public UserVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserVintage.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
