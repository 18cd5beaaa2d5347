package com.soltator.jsonModels;

/**
 * The state of a wine-club box.
 */
public enum BoxStatus {
    SCHEDULED,
    BUILDING,
    READY,
    PREVIEW_ERROR,
    ISSUE_GENERATION,
    SKIPPED,
    SHIPPED,
    DELIVERED;

    public String getTrackingName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
