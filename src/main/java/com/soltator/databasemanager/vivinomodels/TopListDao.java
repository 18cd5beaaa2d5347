package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "TOP_LIST". */
public class TopListDao extends EntityDao<TopList, Long> {
    public static final String TABLENAME = "TOP_LIST";

    /** The columns of table "TOP_LIST". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Name = new e_2(1, String.class, "name", false, "NAME");
        public static final e_2 Seo_name = new e_2(2, String.class, "seo_name", false, "SEO_NAME");
        public static final e_2 Description = new e_2(3, String.class, "description", false, "DESCRIPTION");
        public static final e_2 Level = new e_2(4, Integer.class, "level", false, "LEVEL");
        public static final e_2 Author_id = new e_2(5, Long.class, "author_id", false, "AUTHOR_ID");
        public static final e_2 Wine_image_id = new e_2(6, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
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
