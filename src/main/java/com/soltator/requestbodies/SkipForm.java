package com.soltator.requestbodies;

/**
 * Why a wine-club box is skipped: the chosen reason, if any, and the user's comment.
 */
public class SkipForm {

    public final Long reason_id;
    public final String comment;

    public SkipForm(Long reasonId, String comment) {
        this.reason_id = reasonId;
        this.comment = comment;
    }
}
