package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

import g00.e_2;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "LABEL_SCAN". */
public class LabelScanDao extends EntityDao<LabelScan, Long> {
    public static final String TABLENAME = "LABEL_SCAN";

    /** The columns of table "LABEL_SCAN". */
    public static class Properties {
        public static final e_2 Local_id = new e_2(0, Long.class, "local_id", true, "LOCAL_ID");
        public static final e_2 Id = new e_2(1, Long.class, "id", false, "ID");
        public static final e_2 User_id = new e_2(2, Long.class, "user_id", false, "USER_ID");
        public static final e_2 Vintage_id = new e_2(3, Long.class, "vintage_id", false, "VINTAGE_ID");
        public static final e_2 User_vintage_id = new e_2(4, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public static final e_2 Location_id = new e_2(5, Long.class, "location_id", false, "LOCATION_ID");
        public static final e_2 Processing_id = new e_2(6, Long.class, "processing_id", false, "PROCESSING_ID");
        public static final e_2 Image_id = new e_2(7, String.class, "image_id", false, "IMAGE_ID");
        public static final e_2 Match_status = new e_2(8, MatchStatus.class, "match_status", false, "MATCH_STATUS");
        public static final e_2 Upload_status = new e_2(9, UploadStatus.class, "upload_status", false, "UPLOAD_STATUS");
        public static final e_2 Wine_image_id = new e_2(10, Long.class, "wine_image_id", false, "WINE_IMAGE_ID");
        public static final e_2 Created_at = new e_2(11, Date.class, "created_at", false, "CREATED_AT");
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
