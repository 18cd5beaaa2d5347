/*
 * Maps UserCellar objects to the USER_CELLAR table through five column Properties, including a
 * Date column for created_at. Static create and drop methods pass the table name to inherited
 * EntityDao helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_CELLAR". */
public class UserCellarDao extends EntityDao<UserCellar, Long> {
    public static final String TABLENAME = "USER_CELLAR";

    /** The columns of table "USER_CELLAR". */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. The ordinals 0 to 4 follow the field order of
         * UserCellar.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Local_cellar_id = new Property(1, Long.class, "local_cellar_id", false, "LOCAL_CELLAR_ID");
        public static final Property Type = new Property(2, String.class, "type", false, "TYPE");
        public static final Property Count = new Property(3, Integer.class, "count", false, "COUNT");
        public static final Property Created_at = new Property(4, Date.class, "created_at", false, "CREATED_AT");
    }

    public UserCellarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserCellar.class);
    }

    /**
     * ifNotExists is passed through unchanged, along with the Properties class as the column list.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
