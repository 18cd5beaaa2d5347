/*
 * Holds one user's record of a vintage as a row of USER_VINTAGE, with seven links to other rows
 * kept as Long foreign-key fields. Each link pairs a transient cached object with a transient
 * resolved key. The getter reuses the cache only while that key still equals the current foreign
 * key; otherwise it loads again through DaoProvider.database(). The setter stores the object,
 * copies its id into the foreign key and records that key, so the next get does no load. update,
 * refresh and delete hand the whole object to the user vintage DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;
import java.util.Date;

/** A row of table "USER_VINTAGE"; related rows load through the DaoSession. */
public class UserVintage implements Serializable {
    /**
     * Primary key of the row: the DAO marks this column, not id, as the key.
     */
    private Long local_id;
    /**
     * A second identifier kept as an ordinary column, separate from local_id.
     */
    private Long id;
    private Long user_id;
    private Long vintage_id;
    /**
     * Holds the linked scan's local_id, not its id, because setLabelScan copies getLocal_id.
     */
    private Long local_label_id;
    /**
     * Holds the linked Review's local_id, as setLocal_review copies it; scan_location_id likewise
     * holds a Place's local_id.
     */
    private Long review_id;
    private Long scan_location_id;
    private Long corrections_id;
    private Long price_id;
    private Long drinking_window_id;
    /**
     * Starts at 0 on a new object, while the other wrapper fields start null;
     * setCellar_count(null) can still make it null.
     */
    private Integer cellar_count = 0;
    private Float rating;
    private String personal_note;
    private Date created_at;
    private Date scanned_at;
    private Date wishlisted_at;
    private Date cellared_at;
    /**
     * The cached related objects and their resolved keys are transient, so Java serialization
     * leaves them out and a deserialized copy loads each link again on its first get.
     */
    private transient Vintage local_vintage;
    private transient Object local_vintage__resolvedKey;
    private transient LabelScan labelScan;
    private transient Object labelScan__resolvedKey;
    private transient Review local_review;
    private transient Object local_review__resolvedKey;
    private transient Place place;
    private transient Object place__resolvedKey;
    private transient Corrections local_corrections;
    private transient Object local_corrections__resolvedKey;
    private transient Price local_price;
    private transient Object local_price__resolvedKey;
    private transient DrinkingWindow drinkingWindow;
    private transient Object drinkingWindow__resolvedKey;

    public UserVintage() {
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

    public Long getLocal_label_id() {
        return local_label_id;
    }

    public void setLocal_label_id(Long local_label_id) {
        this.local_label_id = local_label_id;
    }

    public Long getReview_id() {
        return review_id;
    }

    public void setReview_id(Long review_id) {
        this.review_id = review_id;
    }

    public Long getScan_location_id() {
        return scan_location_id;
    }

    public void setScan_location_id(Long scan_location_id) {
        this.scan_location_id = scan_location_id;
    }

    public Long getCorrections_id() {
        return corrections_id;
    }

    public void setCorrections_id(Long corrections_id) {
        this.corrections_id = corrections_id;
    }

    public Long getPrice_id() {
        return price_id;
    }

    public void setPrice_id(Long price_id) {
        this.price_id = price_id;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public void setDrinking_window_id(Long drinking_window_id) {
        this.drinking_window_id = drinking_window_id;
    }

    public Integer getCellar_count() {
        return cellar_count;
    }

    public void setCellar_count(Integer cellar_count) {
        this.cellar_count = cellar_count;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getPersonal_note() {
        return personal_note;
    }

    public void setPersonal_note(String personal_note) {
        this.personal_note = personal_note;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getScanned_at() {
        return scanned_at;
    }

    public void setScanned_at(Date scanned_at) {
        this.scanned_at = scanned_at;
    }

    public Date getWishlisted_at() {
        return wishlisted_at;
    }

    public void setWishlisted_at(Date wishlisted_at) {
        this.wishlisted_at = wishlisted_at;
    }

    public Date getCellared_at() {
        return cellared_at;
    }

    public void setCellared_at(Date cellared_at) {
        this.cellared_at = cellared_at;
    }

    /** The Vintage row of vintage_id, loaded on first use. */
    public Vintage getLocal_vintage() {
        // Loads again when nothing is cached or the recorded key differs from vintage_id. Example:
        // vintage_id 5 loads row 5 and records 5; after setVintage_id(7) the recorded 5 no longer
        // equals 7, so the next call loads row 7. Long.equals compares values, so another Long
        // instance holding 5 still counts as a match.
        if (local_vintage == null || (local_vintage__resolvedKey == null ? vintage_id != null : !local_vintage__resolvedKey.equals(vintage_id))) {
            // A null key skips the DAO and caches null. Because an empty cache fails the first
            // test, a null result, whether from a null key or from a load, is worked out again on
            // every call.
            local_vintage = vintage_id == null ? null : DaoProvider.database().getVintageDao().load(vintage_id);
            local_vintage__resolvedKey = vintage_id;
        }
        return local_vintage;
    }

    public void setLocal_vintage(Vintage local_vintage) {
        this.local_vintage = local_vintage;
        vintage_id = local_vintage == null ? null : local_vintage.getId();
        // Recording the new key makes the next getter call return this object without a load, even
        // when the object has no id and vintage_id becomes null.
        local_vintage__resolvedKey = vintage_id;
    }

    /** The LabelScan row of local_label_id, loaded on first use. */
    public LabelScan getLabelScan() {
        if (labelScan == null || (labelScan__resolvedKey == null ? local_label_id != null : !labelScan__resolvedKey.equals(local_label_id))) {
            labelScan = local_label_id == null ? null : DaoProvider.database().getLabelScanDao().load(local_label_id);
            labelScan__resolvedKey = local_label_id;
        }
        return labelScan;
    }

    public void setLabelScan(LabelScan labelScan) {
        this.labelScan = labelScan;
        // Copies getLocal_id, not getId, so local_label_id follows the scan's local key; passing
        // null clears the link.
        local_label_id = labelScan == null ? null : labelScan.getLocal_id();
        labelScan__resolvedKey = local_label_id;
    }

    /** The Review row of review_id, loaded on first use. */
    public Review getLocal_review() {
        if (local_review == null || (local_review__resolvedKey == null ? review_id != null : !local_review__resolvedKey.equals(review_id))) {
            local_review = review_id == null ? null : DaoProvider.database().getReviewDao().load(review_id);
            local_review__resolvedKey = review_id;
        }
        return local_review;
    }

    public void setLocal_review(Review local_review) {
        this.local_review = local_review;
        // Like the label scan, the review is linked by its getLocal_id; a null review clears
        // review_id.
        review_id = local_review == null ? null : local_review.getLocal_id();
        local_review__resolvedKey = review_id;
    }

    /** The Place row of scan_location_id, loaded on first use. */
    public Place getPlace() {
        if (place == null || (place__resolvedKey == null ? scan_location_id != null : !place__resolvedKey.equals(scan_location_id))) {
            place = scan_location_id == null ? null : DaoProvider.database().getPlaceDao().load(scan_location_id);
            place__resolvedKey = scan_location_id;
        }
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
        // Place is linked by getLocal_id as well, so scan_location_id takes the place's local key.
        scan_location_id = place == null ? null : place.getLocal_id();
        place__resolvedKey = scan_location_id;
    }

    /** The Corrections row of corrections_id, loaded on first use. */
    public Corrections getLocal_corrections() {
        if (local_corrections == null || (local_corrections__resolvedKey == null ? corrections_id != null : !local_corrections__resolvedKey.equals(corrections_id))) {
            local_corrections = corrections_id == null ? null : DaoProvider.database().getCorrectionsDao().load(corrections_id);
            local_corrections__resolvedKey = corrections_id;
        }
        return local_corrections;
    }

    public void setLocal_corrections(Corrections local_corrections) {
        this.local_corrections = local_corrections;
        // Corrections, like Price, DrinkingWindow and Vintage, is linked by getId.
        corrections_id = local_corrections == null ? null : local_corrections.getId();
        local_corrections__resolvedKey = corrections_id;
    }

    /** The Price row of price_id, loaded on first use. */
    public Price getLocal_price() {
        if (local_price == null || (local_price__resolvedKey == null ? price_id != null : !local_price__resolvedKey.equals(price_id))) {
            local_price = price_id == null ? null : DaoProvider.database().getPriceDao().load(price_id);
            local_price__resolvedKey = price_id;
        }
        return local_price;
    }

    public void setLocal_price(Price local_price) {
        this.local_price = local_price;
        price_id = local_price == null ? null : local_price.getId();
        local_price__resolvedKey = price_id;
    }

    /** The DrinkingWindow row of drinking_window_id, loaded on first use. */
    public DrinkingWindow getDrinkingWindow() {
        if (drinkingWindow == null || (drinkingWindow__resolvedKey == null ? drinking_window_id != null : !drinkingWindow__resolvedKey.equals(drinking_window_id))) {
            drinkingWindow = drinking_window_id == null ? null : DaoProvider.database().getDrinkingWindowDao().load(drinking_window_id);
            drinkingWindow__resolvedKey = drinking_window_id;
        }
        return drinkingWindow;
    }

    public void setDrinkingWindow(DrinkingWindow drinkingWindow) {
        this.drinkingWindow = drinkingWindow;
        drinking_window_id = drinkingWindow == null ? null : drinkingWindow.getId();
        drinkingWindow__resolvedKey = drinking_window_id;
    }

    public void update() {
        // Writes this object's current fields through the user vintage DAO. The link setters only
        // change fields in memory until a call such as this one.
        DaoProvider.database().getUserVintageDao().update(this);
    }

    public void refresh() {
        // Hands this object to the DAO's refresh. Afterwards, any foreign key that differs from
        // its recorded resolved key makes the matching getter load again.
        DaoProvider.database().getUserVintageDao().refresh(this);
    }

    public void delete() {
        // Passes this object to the DAO's delete; its fields and cached links stay set on the
        // object.
        DaoProvider.database().getUserVintageDao().delete(this);
    }
}
