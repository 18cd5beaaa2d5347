package com.soltator.databasemanager.vivinomodels;

import g00.e_2;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "WINE_BAND_INTERACTION". */
public class WineBandInteractionDao extends EntityDao<WineBandInteraction, Long> {
    public static final String TABLENAME = "WINE_BAND_INTERACTION";

    /** The columns of table "WINE_BAND_INTERACTION". */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "ID");
        public static final e_2 ViewType = new e_2(1, app.bands.BandType.class, "viewType", false, "VIEW_TYPE");
        public static final e_2 Weight = new e_2(2, Float.class, "weight", false, "WEIGHT");
    }

    public WineBandInteractionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WineBandInteraction.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
