/*
 * Maps FollowingReview to FOLLOWING_REVIEW through EntityDao, which reads, binds and creates the
 * table from the Properties below; all three columns are Long, so each becomes INTEGER, and ID is
 * the primary key.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "FOLLOWING_REVIEW". */
public class FollowingReviewDao extends EntityDao<FollowingReview, Long> {
    public static final String TABLENAME = "FOLLOWING_REVIEW";

    /** The columns of table "FOLLOWING_REVIEW". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * WINE_ID and REVIEW_ID are plain columns; createEntityTable adds no foreign-key
         * constraint, so nothing checks that the rows they name exist.
         */
        public static final Property WineId = new Property(1, Long.class, "wineId", false, "WINE_ID");
        public static final Property ReviewId = new Property(2, Long.class, "reviewId", false, "REVIEW_ID");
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
