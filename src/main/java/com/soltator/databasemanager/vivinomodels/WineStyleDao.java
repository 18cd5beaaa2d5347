package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE_STYLE". */
public class WineStyleDao extends EntityDao<WineStyle, Long> {
    public static final String TABLENAME = "WINE_STYLE";

    /** The columns of table "WINE_STYLE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Name = new e_2(1, String.class, "name", false, "NAME");
        public static final e_2 Varietal_name = new e_2(2, String.class, "varietal_name", false, "VARIETAL_NAME");
        public static final e_2 Country = new e_2(3, String.class, "country", false, "COUNTRY");
    }

    public WineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineStyle.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
