package com.soltator.databasemanager.vivinomodels;

import g00.e_2;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserVisibility;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "USER". */
public class UserDao extends EntityDao<User, Long> {
    public static final String TABLENAME = "USER";

    /** The columns of table "USER". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Alias = new e_2(1, String.class, "alias", false, "ALIAS");
        public static final e_2 Bio = new e_2(2, String.class, "bio", false, "BIO");
        public static final e_2 Website = new e_2(3, String.class, "website", false, "WEBSITE");
        public static final e_2 Image_id = new e_2(4, String.class, "image_id", false, "IMAGE_ID");
        public static final e_2 Is_featured = new e_2(5, Boolean.class, "is_featured", false, "IS_FEATURED");
        public static final e_2 Purchase_order_count = new e_2(6, Integer.class, "purchase_order_count", false, "PURCHASE_ORDER_COUNT");
        public static final e_2 Visibility = new e_2(7, UserVisibility.class, "visibility", false, "VISIBILITY");
        public static final e_2 Statistics_id = new e_2(8, Long.class, "statistics_id", false, "STATISTICS_ID");
        public static final e_2 Relationship_id = new e_2(9, Long.class, "relationship_id", false, "RELATIONSHIP_ID");
        public static final e_2 Background_image_id = new e_2(10, Long.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        public static final e_2 Wine_image_id = new e_2(11, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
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
