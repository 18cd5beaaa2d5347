/*
 * Describes table USER_VINTAGE for the shared EntityDao base. TABLENAME and the Properties list of
 * seventeen columns feed the inherited createEntityTable and dropEntityTable helpers. The
 * constructor ties the base to the UserVintage class and a DaoSession. Entity objects reach this
 * DAO through their own update, refresh and delete methods.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_VINTAGE". */
public class UserVintageDao extends EntityDao<UserVintage, Long> {
    public static final String TABLENAME = "USER_VINTAGE";

    /** The columns of table "USER_VINTAGE". */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Only Local_id has the flag set, so Id at ordinal 1 is an ordinary column. Ordinals run 0
         * to 16 in the same order as UserVintage's persisted fields.
         */
        public static final Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final Property Id = new Property(1, Long.class, "id", false, "ID");
        public static final Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public static final Property Vintage_id = new Property(3, Long.class, "vintage_id", false, "VINTAGE_ID");
        public static final Property Local_label_id = new Property(4, Long.class, "local_label_id", false, "LOCAL_LABEL_ID");
        public static final Property Review_id = new Property(5, Long.class, "review_id", false, "REVIEW_ID");
        public static final Property Scan_location_id = new Property(6, Long.class, "scan_location_id", false, "SCAN_LOCATION_ID");
        public static final Property Corrections_id = new Property(7, Long.class, "corrections_id", false, "CORRECTIONS_ID");
        public static final Property Price_id = new Property(8, Long.class, "price_id", false, "PRICE_ID");
        public static final Property Drinking_window_id = new Property(9, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        /**
         * Typed Integer, Float and Date to match the wrapper fields of UserVintage.
         */
        public static final Property Cellar_count = new Property(10, Integer.class, "cellar_count", false, "CELLAR_COUNT");
        public static final Property Rating = new Property(11, Float.class, "rating", false, "RATING");
        public static final Property Personal_note = new Property(12, String.class, "personal_note", false, "PERSONAL_NOTE");
        public static final Property Created_at = new Property(13, Date.class, "created_at", false, "CREATED_AT");
        public static final Property Scanned_at = new Property(14, Date.class, "scanned_at", false, "SCANNED_AT");
        public static final Property Wishlisted_at = new Property(15, Date.class, "wishlisted_at", false, "WISHLISTED_AT");
        public static final Property Cellared_at = new Property(16, Date.class, "cellared_at", false, "CELLARED_AT");
    }

    /**
     * Binds the base DAO to UserVintage objects within the given session.
     */
    public UserVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserVintage.class);
    }

    /**
     * Passes the table name and the Properties class to the inherited createEntityTable, handing
     * on ifNotExists unchanged.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    /**
     * Drops the table through the inherited dropEntityTable, handing on ifExists.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
