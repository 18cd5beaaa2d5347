/*
 * Maps UserAdventure objects to the USER_ADVENTURE table through four column Properties, including
 * a Date column for updatedAt. Static create and drop methods pass the table name to inherited
 * EntityDao helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import org.greenrobot.greendao.Property;

import com.soltator.databasemanager.othermodels.Progress;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_ADVENTURE". */
public class UserAdventureDao extends EntityDao<UserAdventure, Long> {
    public static final String TABLENAME = "USER_ADVENTURE";

    /** The columns of table "USER_ADVENTURE". */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. USER_ID and ADVENTURE_ID are plain Long columns with
         * no constraint declared here.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public static final Property Adventure_id = new Property(2, Long.class, "adventure_id", false, "ADVENTURE_ID");
        public static final Property UpdatedAt = new Property(3, Date.class, "updatedAt", false, "UPDATED_AT");
    }

    public UserAdventureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserAdventure.class);
    }

    /**
     * ifNotExists is passed straight through, and the Properties class supplies the column list.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
