/*
 * Maps TopList objects to the TOP_LIST table. The nested Properties class lists seven columns with
 * ordinals 0 to 6. The static create and drop methods pass the table name to helpers inherited
 * from EntityDao, and creation also passes the column list. The constructor binds the DAO to
 * TopList, using the given DaoConfig and DaoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "TOP_LIST". */
public class TopListDao extends EntityDao<TopList, Long> {
    public static final String TABLENAME = "TOP_LIST";

    /** The columns of table "TOP_LIST". */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. Only Id has the flag set, so ID is the key column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public static final Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public static final Property Level = new Property(4, Integer.class, "level", false, "LEVEL");
        public static final Property Author_id = new Property(5, Long.class, "author_id", false, "AUTHOR_ID");
        public static final Property Wine_image_id = new Property(6, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
    }

    public TopListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, TopList.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
