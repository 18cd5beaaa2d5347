/*
 * Declares the REGION table with five columns in field order, with id as the primary key.
 * createTable and dropTable pass the table name and column list to the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "REGION". */
public class RegionDao extends EntityDao<Region, Long> {
    public static final String TABLENAME = "REGION";

    /** The columns of table "REGION". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        /**
         * Plain Long column with no key flag; ID at ordinal 0 is the only key column.
         */
        public static final Property Parent_id = new Property(3, Long.class, "parent_id", false, "PARENT_ID");
        public static final Property Sub_regions_count = new Property(4, Integer.class, "sub_regions_count", false, "SUB_REGIONS_COUNT");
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
