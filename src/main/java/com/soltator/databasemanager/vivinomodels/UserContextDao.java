/*
 * Maps UserContext objects to the USER_CONTEXT table through two column Properties. Static create
 * and drop methods pass the table name to inherited EntityDao helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_CONTEXT". */
public class UserContextDao extends EntityDao<UserContext, Long> {
    public static final String TABLENAME = "USER_CONTEXT";

    /** The columns of table "USER_CONTEXT". */
    public static class Properties {
        /**
         * Id is the primary key. LIKE_ID is a plain Long column with no relation declared here.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Like_id = new Property(1, Long.class, "like_id", false, "LIKE_ID");
    }

    public UserContextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserContext.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
