/*
 * Describes the ACTIVITY table for greenDAO: five columns indexed 0 to 4, with id as the primary
 * key. Its static create and drop hooks are invoked by name from DaoMaster, and they hand the
 * table name and the Properties class to EntityDao helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;

import com.soltator.databasemanager.othermodels.ActivityObjectType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "ACTIVITY". */
public class ActivityDao extends EntityDao<Activity, Long> {
    public static final String TABLENAME = "ACTIVITY";

    /** The columns of table "ACTIVITY". */
    public static class Properties {
        /**
         * The first argument is the column's index and the fourth marks the primary key.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Object_id = new Property(1, Long.class, "object_id", false, "OBJECT_ID");
        public static final Property Object_type = new Property(2, ActivityObjectType.class, "object_type", false, "OBJECT_TYPE");
        public static final Property User_context_id = new Property(3, Long.class, "user_context_id", false, "USER_CONTEXT_ID");
        public static final Property Statistics_id = new Property(4, Long.class, "statistics_id", false, "STATISTICS_ID");
    }

    public ActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Activity.class);
    }

    /**
     * The name and the (Database, boolean) signature must stay as they are, because DaoMaster
     * finds this method by reflection.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
