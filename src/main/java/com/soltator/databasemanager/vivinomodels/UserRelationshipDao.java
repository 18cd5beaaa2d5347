/*
 * Maps UserRelationship objects to the USER_RELATIONSHIP table through five column Properties: the
 * key and four Boolean flags. Static create and drop methods pass the table name to inherited
 * EntityDao helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER_RELATIONSHIP". */
public class UserRelationshipDao extends EntityDao<UserRelationship, Long> {
    public static final String TABLENAME = "USER_RELATIONSHIP";

    /** The columns of table "USER_RELATIONSHIP". */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. The ordinals 1 to 4 follow the Boolean field order of
         * UserRelationship.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Follow_requested = new Property(1, Boolean.class, "follow_requested", false, "FOLLOW_REQUESTED");
        public static final Property Ignored_my_follow_request = new Property(2, Boolean.class, "ignored_my_follow_request", false, "IGNORED_MY_FOLLOW_REQUEST");
        public static final Property Is_followed_by_me = new Property(3, Boolean.class, "is_followed_by_me", false, "IS_FOLLOWED_BY_ME");
        public static final Property Is_following_me = new Property(4, Boolean.class, "is_following_me", false, "IS_FOLLOWING_ME");
    }

    public UserRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserRelationship.class);
    }

    /**
     * ifNotExists is passed straight through, and the column list comes from Properties.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
