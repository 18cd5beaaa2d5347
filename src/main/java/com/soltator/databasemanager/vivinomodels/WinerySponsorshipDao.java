/*
 * Maps WinerySponsorship entities, keyed by a Long id, onto WINERY_SPONSORSHIP. Properties lists
 * six columns, the constructor binds the entity class for EntityDao, and the static methods create
 * or drop the table through inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINERY_SPONSORSHIP". */
public class WinerySponsorshipDao extends EntityDao<WinerySponsorship, Long> {
    public static final String TABLENAME = "WINERY_SPONSORSHIP";

    /** The columns of table "WINERY_SPONSORSHIP". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The camel-case Java name wineryId maps to column WINERY_ID, while Image_id keeps the
         * underscore name image_id.
         */
        public static final Property WineryId = new Property(1, Long.class, "wineryId", false, "WINERY_ID");
        public static final Property Image_id = new Property(2, String.class, "image_id", false, "IMAGE_ID");
        public static final Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        /**
         * Extract and Content are String columns; WinerySponsorship fills them only through its
         * six-argument constructor.
         */
        public static final Property Extract = new Property(4, String.class, "extract", false, "EXTRACT");
        public static final Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public WinerySponsorshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WinerySponsorship.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
