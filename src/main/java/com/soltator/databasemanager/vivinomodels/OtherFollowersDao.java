/*
 * Declares the OTHER_FOLLOWERS table to the DAO base. Properties lists three columns in field
 * order, with id as the primary key. createTable and dropTable forward the table name and that
 * column list to the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;

import com.soltator.databasemanager.othermodels.RequestStatusType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "OTHER_FOLLOWERS". */
public class OtherFollowersDao extends EntityDao<OtherFollowers, Long> {
    public static final String TABLENAME = "OTHER_FOLLOWERS";

    /** The columns of table "OTHER_FOLLOWERS". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Is_follow = new Property(1, Boolean.class, "is_follow", false, "IS_FOLLOW");
        /**
         * Declared with the enum type RequestStatusType itself, unlike the other two columns,
         * which use boxed Long and Boolean types.
         */
        public static final Property Request_status = new Property(2, RequestStatusType.class, "request_status", false, "REQUEST_STATUS");
    }

    public OtherFollowersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, OtherFollowers.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
