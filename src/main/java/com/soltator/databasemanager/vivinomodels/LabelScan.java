/*
 * Holds one LABEL_SCAN row: a local key, a separate id column, ids of related user, vintage,
 * location, processing and image rows, match and upload statuses, and a creation time. Vintage,
 * UserVintage and WineImage are fetched lazily through the session DaoProvider.database() returns,
 * and each is cached together with the key it was resolved for. update, refresh and delete pass
 * this object to LabelScanDao. The match message exists only in memory.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import database.DaoProvider;
import java.io.Serializable;
import java.util.Date;

/** A row of table "LABEL_SCAN"; related rows load through the DaoSession. */
public class LabelScan implements Serializable {
    /**
     * The table's primary key; LabelScanDao writes the insert's row id here.
     */
    private Long local_id;
    /**
     * A plain column, not the key, so no constraint keeps it unique or set.
     */
    private Long id;
    private Long user_id;
    private Long vintage_id;
    private Long user_vintage_id;
    private Long location_id;
    private Long processing_id;
    private String image_id;
    /**
     * Both status enums are stored by constant name; a stored name that matches no constant reads
     * back as null.
     */
    private MatchStatus match_status;
    private UploadStatus upload_status;
    private Long wine_image_id;
    /**
     * Stored as epoch milliseconds.
     */
    private Date created_at;
    /**
     * LabelScanDao has no column for it, so it is never stored, and a scan newly read from the
     * database has it null.
     */
    private transient MatchMessage match_message;
    private transient Vintage vintage;
    /**
     * The vintage_id that the cached vintage belongs to, compared with vintage_id on every
     * getVintage call.
     */
    private transient Object vintage__resolvedKey;
    private transient UserVintage userVintage;
    private transient Object userVintage__resolvedKey;
    private transient WineImage wineImage;
    /**
     * Plays the same role for the WineImage cache, keyed by wine_image_id.
     */
    private transient Object wineImage__resolvedKey;

    public LabelScan() {
    }

    /**
     * Sets every column except wine_image_id and created_at, which stay null until set.
     */
    public LabelScan(Long local_id, Long id, Long processing_id, UploadStatus upload_status, MatchStatus match_status,
            MatchMessage match_message, Long user_id, Long location_id, Long vintage_id, Long user_vintage_id, String image_id) {
        this.local_id = local_id;
        this.id = id;
        this.processing_id = processing_id;
        this.upload_status = upload_status;
        this.match_status = match_status;
        this.match_message = match_message;
        this.user_id = user_id;
        this.location_id = location_id;
        this.vintage_id = vintage_id;
        this.user_vintage_id = user_vintage_id;
        this.image_id = image_id;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public Long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Long location_id) {
        this.location_id = location_id;
    }

    public Long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(Long processing_id) {
        this.processing_id = processing_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public MatchStatus getMatch_status() {
        return match_status;
    }

    public void setMatch_status(MatchStatus match_status) {
        this.match_status = match_status;
    }

    public UploadStatus getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(UploadStatus upload_status) {
        this.upload_status = upload_status;
    }

    public Long getWine_image_id() {
        return wine_image_id;
    }

    public void setWine_image_id(Long wine_image_id) {
        this.wine_image_id = wine_image_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public MatchMessage getMatch_message() {
        return match_message;
    }

    public void setMatch_message(MatchMessage match_message) {
        this.match_message = match_message;
    }

    /** The Vintage row of vintage_id, loaded on first use. */
    public Vintage getVintage() {
        // With vintage 12 cached for key 12, this returns the cached object; after
        // setVintage_id(15) the keys differ and load(15) runs. A null vintage_id sets the cache to
        // null without a query.
        if (vintage == null || (vintage__resolvedKey == null ? vintage_id != null : !vintage__resolvedKey.equals(vintage_id))) {
            vintage = vintage_id == null ? null : DaoProvider.database().getVintageDao().load(vintage_id);
            vintage__resolvedKey = vintage_id;
        }
        return vintage;
    }

    public void setVintage(Vintage vintage) {
        this.vintage = vintage;
        // Vintage is linked by getId, while UserVintage below is linked by getLocal_id; a null
        // argument clears both the id and the cache.
        vintage_id = vintage == null ? null : vintage.getId();
        vintage__resolvedKey = vintage_id;
    }

    /** The UserVintage row of user_vintage_id, loaded on first use. */
    public UserVintage getUserVintage() {
        // Follows the same pattern as getVintage, keyed by user_vintage_id.
        if (userVintage == null || (userVintage__resolvedKey == null ? user_vintage_id != null : !userVintage__resolvedKey.equals(user_vintage_id))) {
            userVintage = user_vintage_id == null ? null : DaoProvider.database().getUserVintageDao().load(user_vintage_id);
            userVintage__resolvedKey = user_vintage_id;
        }
        return userVintage;
    }

    public void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
        user_vintage_id = userVintage == null ? null : userVintage.getLocal_id();
        userVintage__resolvedKey = user_vintage_id;
    }

    /** The WineImage row of wine_image_id, loaded on first use. */
    public WineImage getWineImage() {
        if (wineImage == null || (wineImage__resolvedKey == null ? wine_image_id != null : !wineImage__resolvedKey.equals(wine_image_id))) {
            wineImage = wine_image_id == null ? null : DaoProvider.database().getWineImageDao().load(wine_image_id);
            wineImage__resolvedKey = wine_image_id;
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        this.wineImage = wineImage;
        wine_image_id = wineImage == null ? null : wineImage.getId();
        wineImage__resolvedKey = wine_image_id;
    }

    /**
     * These three act on the row whose key matches this scan's local_id, through LabelScanDao.
     */
    public void update() {
        DaoProvider.database().getLabelScanDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getLabelScanDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getLabelScanDao().delete(this);
    }
}
