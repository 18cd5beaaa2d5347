/*
 * Holds one FOLLOWING_REVIEW row that links a wine id to a review id under its own id key; unlike
 * HelpfulReview, it offers no Review lookup.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "FOLLOWING_REVIEW". */
public class FollowingReview {
    private Long id;
    private Long wineId;
    private Long reviewId;

    public FollowingReview() {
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
}
