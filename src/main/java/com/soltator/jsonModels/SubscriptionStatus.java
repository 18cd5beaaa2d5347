package com.soltator.jsonModels;

/**
 * The state of a wine-club subscription.
 */
public enum SubscriptionStatus {
    ACTIVE,
    INACTIVE,
    ISSUE_PAYMENT,
    ISSUE_SHIPPING,
    ON_HOLD;

    public String getTrackingName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
