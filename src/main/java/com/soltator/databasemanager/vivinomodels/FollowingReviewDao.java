package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "FOLLOWING_REVIEW". */
public class FollowingReviewDao extends EntityDao<FollowingReview, Long> {
    public static final String TABLENAME = "FOLLOWING_REVIEW";

    /** The columns of table "FOLLOWING_REVIEW". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 WineId = new e_2(1, Long.class, "wineId", false, "WINE_ID");
        public static final e_2 ReviewId = new e_2(2, Long.class, "reviewId", false, "REVIEW_ID");
    }

    public FollowingReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, FollowingReview.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
