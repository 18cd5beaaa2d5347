package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "REVIEW". */
public class ReviewDao extends EntityDao<Review, Long> {
    public static final String TABLENAME = "REVIEW";

    /** The columns of table "REVIEW". */
    public static class Properties {
        public static final e_2 Local_id = new e_2(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final e_2 Id = new e_2(1, Long.class, "id", false, "ID");
        public static final e_2 UserId = new e_2(2, Long.class, "userId", false, "USER_ID");
        public static final e_2 VintageId = new e_2(3, Long.class, "vintageId", false, "VINTAGE_ID");
        public static final e_2 ActivityId = new e_2(4, Long.class, "activityId", false, "ACTIVITY_ID");
        public static final e_2 Rating = new e_2(5, Float.class, "rating", false, "RATING");
        public static final e_2 Note = new e_2(6, String.class, "note", false, "NOTE");
        public static final e_2 Language = new e_2(7, String.class, "language", false, "LANGUAGE");
        public static final e_2 Created_at = new e_2(8, Date.class, "created_at", false, "CREATED_AT");
    }

    public ReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Review.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
