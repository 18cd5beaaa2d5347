/*
 * Maps Country to the COUNTRY table with five columns: id first as the primary key, and
 * largest_region_id last as a plain Long column. The link to Region lives in Country's getter, not
 * in this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "COUNTRY". */
public class CountryDao extends EntityDao<Country, Long> {
    public static final String TABLENAME = "COUNTRY";

    /** The columns of table "COUNTRY". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Code = new Property(1, String.class, "code", false, "CODE");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Regions_count = new Property(3, Integer.class, "regions_count", false, "REGIONS_COUNT");
        public static final Property Largest_region_id = new Property(4, Long.class, "largest_region_id", false, "LARGEST_REGION_ID");
    }

    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Country.class);
    }

    /**
     * DaoMaster.OpenHelper.onCreate fills this table from the bundled reference JSON right after
     * creating it.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
