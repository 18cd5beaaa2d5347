/*
 * Maps HelpfulReview to HELPFUL_REVIEW through EntityDao with three Long columns, which become
 * INTEGER, keyed by ID; the transient review fields have no Property, so they are never stored.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "HELPFUL_REVIEW". */
public class HelpfulReviewDao extends EntityDao<HelpfulReview, Long> {
    public static final String TABLENAME = "HELPFUL_REVIEW";

    /** The columns of table "HELPFUL_REVIEW". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property WineId = new Property(1, Long.class, "wineId", false, "WINE_ID");
        /**
         * The key that HelpfulReview.getReview passes to ReviewDao.load; no constraint ties it to
         * an existing review row.
         */
        public static final Property ReviewId = new Property(2, Long.class, "reviewId", false, "REVIEW_ID");
    }

    public HelpfulReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HelpfulReview.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
