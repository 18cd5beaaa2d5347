package com.soltator.marketsection.activities;

import checkout.ListAnimationHelper;

/**
 * Holds the activity so the background subscription loader can report back to it.
 */
public class ActivityRefCallback implements ListAnimationHelper.Callback {

    public final IxdaTixSubscriptionManagementActivity2 activity;

    public ActivityRefCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

}
