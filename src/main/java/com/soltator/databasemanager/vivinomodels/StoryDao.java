/*
 * Declares the STORY table: id as the primary key, a text column and a Long wine_image_id.
 * createTable and dropTable pass the table name and column list to the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "STORY". */
public class StoryDao extends EntityDao<Story, Long> {
    public static final String TABLENAME = "STORY";

    /** The columns of table "STORY". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
        /**
         * Key of a WineImage row, read by Story.getWineImage.
         */
        public static final Property Wine_image_id = new Property(2, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
    }

    public StoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Story.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
