package com.soltator.databasemanager.vivinomodels;

import g00.e_2;

import com.soltator.databasemanager.othermodels.ActivityObjectType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "ACTIVITY". */
public class ActivityDao extends EntityDao<Activity, Long> {
    public static final String TABLENAME = "ACTIVITY";

    /** The columns of table "ACTIVITY". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Object_id = new e_2(1, Long.class, "object_id", false, "OBJECT_ID");
        public static final e_2 Object_type = new e_2(2, ActivityObjectType.class, "object_type", false, "OBJECT_TYPE");
        public static final e_2 User_context_id = new e_2(3, Long.class, "user_context_id", false, "USER_CONTEXT_ID");
        public static final e_2 Statistics_id = new e_2(4, Long.class, "statistics_id", false, "STATISTICS_ID");
    }

    public ActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Activity.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
