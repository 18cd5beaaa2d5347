/*
 * Maps Adventure to the ADVENTURE table with only the id and completedProgress columns. The
 * transient challenges list on Adventure has no column.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "ADVENTURE". */
public class AdventureDao extends EntityDao<Adventure, Long> {
    public static final String TABLENAME = "ADVENTURE";

    /** The columns of table "ADVENTURE". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The column name COMPLETED_PROGRESS is the field name upper-cased, with an underscore at
         * the word break.
         */
        public static final Property CompletedProgress = new Property(1, Integer.class, "completedProgress", false, "COMPLETED_PROGRESS");
    }

    public AdventureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Adventure.class);
    }

    /**
     * DaoMaster.createAllTables invokes this by its name.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
