/*
 * Maps ActivityDetail to the two-column ACTIVITY_DETAIL table, with id as the primary key followed
 * by the JSON text. DaoMaster finds the static createTable and dropTable through reflection.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "ACTIVITY_DETAIL". */
public class ActivityDetailDao extends EntityDao<ActivityDetail, Long> {
    public static final String TABLENAME = "ACTIVITY_DETAIL";

    /** The columns of table "ACTIVITY_DETAIL". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Json = new Property(1, String.class, "json", false, "JSON");
    }

    /**
     * DaoSession calls this reflectively with exactly the (DaoConfig, DaoSession) parameter types,
     * so they must not change.
     */
    public ActivityDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ActivityDetail.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
