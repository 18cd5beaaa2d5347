/*
 * Declares the QUICK_COMPARE table. Properties lists id as the primary key and the Long columns
 * label_id and user_vintage_id. createTable and dropTable pass the table name and column list to
 * the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "QUICK_COMPARE". */
public class QuickCompareDao extends EntityDao<QuickCompare, Long> {
    public static final String TABLENAME = "QUICK_COMPARE";

    /** The columns of table "QUICK_COMPARE". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Key of a LabelScan row; QuickCompare.setLabelScan fills it from the scan's local_id.
         */
        public static final Property Label_id = new Property(1, Long.class, "label_id", false, "LABEL_ID");
        public static final Property User_vintage_id = new Property(2, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
    }

    public QuickCompareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, QuickCompare.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
