/*
 * Maps LatestReview to LATEST_REVIEW through EntityDao with three Long columns, which become
 * INTEGER and are keyed by ID; the transient review cache has no column.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "LATEST_REVIEW". */
public class LatestReviewDao extends EntityDao<LatestReview, Long> {
    public static final String TABLENAME = "LATEST_REVIEW";

    /** The columns of table "LATEST_REVIEW". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property WineId = new Property(1, Long.class, "wineId", false, "WINE_ID");
        /**
         * The key that LatestReview.getReview passes to ReviewDao.load; nothing ensures the row
         * exists.
         */
        public static final Property ReviewId = new Property(2, Long.class, "reviewId", false, "REVIEW_ID");
    }

    public LatestReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, LatestReview.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
