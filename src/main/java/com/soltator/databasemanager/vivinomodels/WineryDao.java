/*
 * Maps Winery entities, keyed by a Long id, onto the WINERY table. Properties lists ten columns in
 * Winery's field order, the constructor binds Winery.class for EntityDao, and the static methods
 * create or drop the table through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINERY". */
public class WineryDao extends EntityDao<Winery, Long> {
    public static final String TABLENAME = "WINERY";

    /** The columns of table "WINERY". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Region_id = new Property(2, Long.class, "region_id", false, "REGION_ID");
        /**
         * Latitude and Longitude are stored as Double columns at ordinals 3 and 4.
         */
        public static final Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        public static final Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public static final Property Review_status = new Property(6, Integer.class, "review_status", false, "REVIEW_STATUS");
        public static final Property Winery_group_id = new Property(7, Long.class, "winery_group_id", false, "WINERY_GROUP_ID");
        /**
         * Image_id sits before Background_image_id at ordinals 8 and 9. This matches Winery's
         * field order, although its getters list the two the other way round.
         */
        public static final Property Image_id = new Property(8, String.class, "image_id", false, "IMAGE_ID");
        public static final Property Background_image_id = new Property(9, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    public WineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Winery.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
