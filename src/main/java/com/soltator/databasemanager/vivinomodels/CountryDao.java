package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "COUNTRY". */
public class CountryDao extends EntityDao<Country, Long> {
    public static final String TABLENAME = "COUNTRY";

    /** The columns of table "COUNTRY". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Code = new e_2(1, String.class, "code", false, "CODE");
        public static final e_2 Name = new e_2(2, String.class, "name", false, "NAME");
        public static final e_2 Regions_count = new e_2(3, Integer.class, "regions_count", false, "REGIONS_COUNT");
        public static final e_2 Largest_region_id = new e_2(4, Long.class, "largest_region_id", false, "LARGEST_REGION_ID");
    }

    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Country.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
