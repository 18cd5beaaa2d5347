/*
 * Holds a REVIEW row: a rating, note, language and creation date alongside userId, vintageId and
 * activityId. local_id is the table key, and id is an ordinary column. Two relations, a Vintage
 * through vintageId and an Activity through activityId, cache their loaded object with the key it
 * came from and reload through DaoProvider.database() only when that key changes. update, refresh
 * and delete hand this entity to ReviewDao.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;
import java.util.Date;

/** A row of table "REVIEW"; related rows load through the DaoSession. */
public class Review implements Serializable {
    private Long local_id;
    private Long id;
    private Long userId;
    private Long vintageId;
    private Long activityId;
    private Float rating;
    private String note;
    private String language;
    private Date created_at;
    /**
     * Transient, so Java serialization leaves out the cached Vintage and its resolved key, and
     * they reload on first use after deserialization.
     */
    private transient Vintage review_vintage;
    private transient Object review_vintage__resolvedKey;
    private transient Activity review_activity;
    private transient Object review_activity__resolvedKey;

    public Review() {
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    /** The Vintage row of vintageId, loaded on first use. */
    public Vintage getReview_vintage() {
        // A null cache always reloads; otherwise only a change of vintageId does. For example,
        // after a load for 12, setting vintageId to 15 makes 12 differ from 15, so the Vintage for
        // 15 is loaded. The comparison is null-safe on both sides.
        if (review_vintage == null || (review_vintage__resolvedKey == null ? vintageId != null : !review_vintage__resolvedKey.equals(vintageId))) {
            review_vintage = vintageId == null ? null : DaoProvider.database().getVintageDao().load(vintageId);
            review_vintage__resolvedKey = vintageId;
        }
        return review_vintage;
    }

    public void setReview_vintage(Vintage review_vintage) {
        this.review_vintage = review_vintage;
        // Keeps vintageId in step with the given object through its id and marks that key
        // resolved, so the next getter call returns this object without a query. Passing null
        // clears both.
        vintageId = review_vintage == null ? null : review_vintage.getId();
        review_vintage__resolvedKey = vintageId;
    }

    /** The Activity row of activityId, loaded on first use. */
    public Activity getReview_activity() {
        // Same check for the activity: a changed activityId or an empty cache loads through
        // ActivityDao.
        if (review_activity == null || (review_activity__resolvedKey == null ? activityId != null : !review_activity__resolvedKey.equals(activityId))) {
            review_activity = activityId == null ? null : DaoProvider.database().getActivityDao().load(activityId);
            review_activity__resolvedKey = activityId;
        }
        return review_activity;
    }

    public void setReview_activity(Activity review_activity) {
        this.review_activity = review_activity;
        activityId = review_activity == null ? null : review_activity.getId();
        review_activity__resolvedKey = activityId;
    }

    /**
     * Fetches ReviewDao from DaoProvider at each call, so the entity holds no DAO reference.
     */
    public void update() {
        DaoProvider.database().getReviewDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getReviewDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getReviewDao().delete(this);
    }
}
