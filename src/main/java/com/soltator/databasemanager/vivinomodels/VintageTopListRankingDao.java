/*
 * Maps VintageTopListRanking entities, keyed by a Long id, onto the VINTAGE_TOP_LIST_RANKING
 * table. Properties lists its two columns, the constructor binds the entity class for the
 * inherited EntityDao, and the two static methods create or drop the table through inherited
 * helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "VINTAGE_TOP_LIST_RANKING". */
public class VintageTopListRankingDao extends EntityDao<VintageTopListRanking, Long> {
    public static final String TABLENAME = "VINTAGE_TOP_LIST_RANKING";

    /** The columns of table "VINTAGE_TOP_LIST_RANKING". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Ordinal 1 and not a primary key; the Java name topListId maps to column TOP_LIST_ID.
         */
        public static final Property TopListId = new Property(1, Long.class, "topListId", false, "TOP_LIST_ID");
    }

    public VintageTopListRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VintageTopListRanking.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
