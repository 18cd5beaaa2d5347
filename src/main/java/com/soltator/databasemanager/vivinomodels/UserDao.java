/*
 * Maps User objects to the USER table through twelve column Properties. The constructor ties the
 * DAO to User. Static create and drop methods pass the table name, and for creation the Properties
 * class, to inherited EntityDao helpers. User's instance methods update, refresh and delete reach
 * this DAO through DaoProvider.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserVisibility;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER". */
public class UserDao extends EntityDao<User, Long> {
    public static final String TABLENAME = "USER";

    /** The columns of table "USER". */
    public static class Properties {
        /**
         * Ordinals 0 to 11 follow the field order of User. Only Id is the primary key, and User's
         * ranking and address fields have no column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public static final Property Bio = new Property(2, String.class, "bio", false, "BIO");
        public static final Property Website = new Property(3, String.class, "website", false, "WEBSITE");
        public static final Property Image_id = new Property(4, String.class, "image_id", false, "IMAGE_ID");
        public static final Property Is_featured = new Property(5, Boolean.class, "is_featured", false, "IS_FEATURED");
        public static final Property Purchase_order_count = new Property(6, Integer.class, "purchase_order_count", false, "PURCHASE_ORDER_COUNT");
        /**
         * Typed as the UserVisibility class rather than a String or number column type.
         */
        public static final Property Visibility = new Property(7, UserVisibility.class, "visibility", false, "VISIBILITY");
        /**
         * These four foreign keys are the ones User's lazy getters resolve through the
         * UserStatistics, UserRelationship and WineImage DAOs.
         */
        public static final Property Statistics_id = new Property(8, Long.class, "statistics_id", false, "STATISTICS_ID");
        public static final Property Relationship_id = new Property(9, Long.class, "relationship_id", false, "RELATIONSHIP_ID");
        public static final Property Background_image_id = new Property(10, Long.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        public static final Property Wine_image_id = new Property(11, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, User.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
