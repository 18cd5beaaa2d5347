package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "QUICK_COMPARE". */
public class QuickCompareDao extends EntityDao<QuickCompare, Long> {
    public static final String TABLENAME = "QUICK_COMPARE";

    /** The columns of table "QUICK_COMPARE". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 Label_id = new e_2(1, Long.class, "label_id", false, "LABEL_ID");
        public static final e_2 User_vintage_id = new e_2(2, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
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
