/*
 * Maps ViewToActivity to table VIEW_TO_ACTIVITY for the EntityDao base, with id as key and
 * activityId and view as columns. It also offers static helpers to create and drop the table.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "VIEW_TO_ACTIVITY". */
public class ViewToActivityDao extends EntityDao<ViewToActivity, Long> {
    public static final String TABLENAME = "VIEW_TO_ACTIVITY";

    /** The columns of table "VIEW_TO_ACTIVITY". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The field name activityId maps to the column ACTIVITY_ID, and VIEW holds the Integer
         * view.
         */
        public static final Property ActivityId = new Property(1, Long.class, "activityId", false, "ACTIVITY_ID");
        public static final Property View = new Property(2, Integer.class, "view", false, "VIEW");
    }

    public ViewToActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ViewToActivity.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
