/*
 * Maps LabelScan to LABEL_SCAN through EntityDao: twelve columns in ordinal order, with LOCAL_ID,
 * not ID, as the primary key. Under EntityDao's rules the two enum columns become TEXT, IMAGE_ID
 * becomes TEXT, CREATED_AT becomes an INTEGER of epoch milliseconds and the Long columns become
 * INTEGER.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import org.greenrobot.greendao.Property;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "LABEL_SCAN". */
public class LabelScanDao extends EntityDao<LabelScan, Long> {
    public static final String TABLENAME = "LABEL_SCAN";

    /** The columns of table "LABEL_SCAN". */
    public static class Properties {
        /**
         * Ordinal 0 and Long-typed, so readKey reads column offset+0 and updateKeyAfterInsert
         * writes the row id into local_id.
         */
        public static final Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final Property Id = new Property(1, Long.class, "id", false, "ID");
        public static final Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public static final Property Vintage_id = new Property(3, Long.class, "vintage_id", false, "VINTAGE_ID");
        public static final Property User_vintage_id = new Property(4, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public static final Property Location_id = new Property(5, Long.class, "location_id", false, "LOCATION_ID");
        public static final Property Processing_id = new Property(6, Long.class, "processing_id", false, "PROCESSING_ID");
        public static final Property Image_id = new Property(7, String.class, "image_id", false, "IMAGE_ID");
        /**
         * Stored as name() text; a stored name that matches no MatchStatus constant reads back as
         * null.
         */
        public static final Property Match_status = new Property(8, MatchStatus.class, "match_status", false, "MATCH_STATUS");
        public static final Property Upload_status = new Property(9, UploadStatus.class, "upload_status", false, "UPLOAD_STATUS");
        public static final Property Wine_image_id = new Property(10, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
        /**
         * Ordinal 11 comes last, so a full row read spans columns offset through offset+11.
         */
        public static final Property Created_at = new Property(11, Date.class, "created_at", false, "CREATED_AT");
    }

    public LabelScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, LabelScan.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createEntityTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropEntityTable(db, ifExists, TABLENAME);
    }
}
