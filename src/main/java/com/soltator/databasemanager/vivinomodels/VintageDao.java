package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "VINTAGE". */
public class VintageDao extends EntityDao<Vintage, Long> {
    public static final String TABLENAME = "VINTAGE";

    /** The columns of table "VINTAGE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Wine_id = new e_2(1, Long.class, "wine_id", false, "WINE_ID");
        public static final e_2 Year = new e_2(2, String.class, "year", false, "YEAR");
        public static final e_2 Name = new e_2(3, String.class, "name", false, "NAME");
        public static final e_2 Image_id = new e_2(4, String.class, "image_id", false, "IMAGE_ID");
        public static final e_2 Statistics_id = new e_2(5, Long.class, "statistics_id", false, "STATISTICS_ID");
        public static final e_2 Price_availability_id = new e_2(6, Long.class, "price_availability_id", false, "PRICE_AVAILABILITY_ID");
        public static final e_2 Wine_image_id = new e_2(7, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
    }

    public VintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Vintage.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
