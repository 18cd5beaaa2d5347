/*
 * Maps Merchant entities to the MERCHANT table. Properties lists each column with its ordinal,
 * Java type, field name, primary-key flag and column name, and id is the only column flagged as
 * key. The static createTable and dropTable pass the table name and that column list to the
 * inherited helpers. EntityDao is given Long as the key type.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "MERCHANT". */
public class MerchantDao extends EntityDao<Merchant, Long> {
    public static final String TABLENAME = "MERCHANT";

    /** The columns of table "MERCHANT". */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public static final Property Wine_image_id = new Property(3, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
    }

    public MerchantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Merchant.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
