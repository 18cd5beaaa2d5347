package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "REGION". */
public class RegionDao extends EntityDao<Region, Long> {
    public static final String TABLENAME = "REGION";

    /** The columns of table "REGION". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Name = new e_2(1, String.class, "name", false, "NAME");
        public static final e_2 Country = new e_2(2, String.class, "country", false, "COUNTRY");
        public static final e_2 Parent_id = new e_2(3, Long.class, "parent_id", false, "PARENT_ID");
        public static final e_2 Sub_regions_count = new e_2(4, Integer.class, "sub_regions_count", false, "SUB_REGIONS_COUNT");
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Region.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
