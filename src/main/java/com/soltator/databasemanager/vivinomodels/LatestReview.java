/*
 * Holds one LATEST_REVIEW row that links a wine id to a review id, caching the referenced Review
 * and loading it by reviewId through the session DaoProvider.database() returns.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;

/** A row of table "LATEST_REVIEW"; related rows load through the DaoSession. */
public class LatestReview {
    private Long id;
    private Long wineId;
    private Long reviewId;
    private transient Review review;
    /**
     * The key that the cached review was resolved for; a mismatch with reviewId forces a reload.
     */
    private transient Object review__resolvedKey;

    public LatestReview() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWineId() {
        return wineId;
    }

    public void setWineId(Long wineId) {
        this.wineId = wineId;
    }

    public Long getReviewId() {
        return reviewId;
    }

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }

    /** The Review row of reviewId, loaded on first use. */
    public Review getReview() {
        // With no cached review, or a reviewId changed since the last load, this loads again; a
        // missing row leaves null, so each later call queries again.
        if (review == null || (review__resolvedKey == null ? reviewId != null : !review__resolvedKey.equals(reviewId))) {
            review = reviewId == null ? null : DaoProvider.database().getReviewDao().load(reviewId);
            review__resolvedKey = reviewId;
        }
        return review;
    }

    /**
     * Rewrites reviewId from the Review's getLocal_id and marks the cache current, so the next
     * getReview returns this object without a query; null clears both.
     */
    public void setReview(Review review) {
        this.review = review;
        reviewId = review == null ? null : review.getLocal_id();
        review__resolvedKey = reviewId;
    }
}
