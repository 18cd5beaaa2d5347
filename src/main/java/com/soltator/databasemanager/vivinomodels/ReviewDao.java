/*
 * Declares the REVIEW table with nine columns in field order, among them a Date column for
 * created_at. local_id is the primary key. createTable and dropTable pass the table name and
 * column list to the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "REVIEW". */
public class ReviewDao extends EntityDao<Review, Long> {
    public static final String TABLENAME = "REVIEW";

    /** The columns of table "REVIEW". */
    public static class Properties {
        /**
         * local_id at ordinal 0 is the primary key, so the DAO's Long key is local_id, while ID at
         * ordinal 1 is an ordinary column.
         */
        public static final Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final Property Id = new Property(1, Long.class, "id", false, "ID");
        /**
         * The Property keeps both spellings: the camelCase field name userId and the upper snake
         * column name USER_ID.
         */
        public static final Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public static final Property VintageId = new Property(3, Long.class, "vintageId", false, "VINTAGE_ID");
        public static final Property ActivityId = new Property(4, Long.class, "activityId", false, "ACTIVITY_ID");
        public static final Property Rating = new Property(5, Float.class, "rating", false, "RATING");
        public static final Property Note = new Property(6, String.class, "note", false, "NOTE");
        public static final Property Language = new Property(7, String.class, "language", false, "LANGUAGE");
        public static final Property Created_at = new Property(8, Date.class, "created_at", false, "CREATED_AT");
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
