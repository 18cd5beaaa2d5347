/*
 * Declares the SMART_ORDER table with id as the primary key and columns for a BandType, a Float
 * weight and a Date. It also replaces the inherited query builder with an OrderQueryBuilder.
 * createTable and dropTable pass the table name and column list to the inherited helpers.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import org.greenrobot.greendao.Property;

import app.bands.BandType;
import app.query.OrderQueryBuilder;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "SMART_ORDER". */
public class SmartOrderDao extends EntityDao<SmartOrder, Long> {
    public static final String TABLENAME = "SMART_ORDER";

    /** The columns of table "SMART_ORDER". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Type = new Property(1, BandType.class, "type", false, "TYPE");
        public static final Property Weight = new Property(2, Float.class, "weight", false, "WEIGHT");
        public static final Property InteractionDate = new Property(3, Date.class, "interactionDate", false, "INTERACTION_DATE");
    }

    public SmartOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, SmartOrder.class);
    }

    /**
     * Overrides with the narrower return type OrderQueryBuilder<SmartOrder>, so callers on
     * SmartOrderDao get that type without a cast. Each call builds a new builder bound to this
     * DAO.
     */
    @Override
    public OrderQueryBuilder<SmartOrder> queryBuilder() {
        return new OrderQueryBuilder<>(this);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
