/*
 * Maps Friend to FRIEND through EntityDao; the Properties below become the columns ID,
 * FRIEND_SOLTATOR_ID, IS_FOLLOWING and SCREEN, in that order, with ID as the primary key.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "FRIEND". */
public class FriendDao extends EntityDao<Friend, Long> {
    public static final String TABLENAME = "FRIEND";

    /** The columns of table "FRIEND". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Friend itself declares only id, so this name and the next two must match fields
         * inherited from its superclass, or construction throws DaoException.
         */
        public static final Property Friend_soltatorId = new Property(1, Long.class, "friend_soltatorId", false, "FRIEND_SOLTATOR_ID");
        /**
         * Stored as INTEGER 1 or 0, and read back as true for any nonzero value.
         */
        public static final Property Is_following = new Property(2, Boolean.class, "is_following", false, "IS_FOLLOWING");
        public static final Property Screen = new Property(3, Integer.class, "screen", false, "SCREEN");
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Friend.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
