/*
 * Implements ListAnimationHelper.Callback by holding the subscription management activity in
 * this$0; onCreate hands one to the subscription loader.
 */
package com.soltator.marketsection.activities;

import app.checkout.ListAnimationHelper;

public class ActivityRefCallback implements ListAnimationHelper.Callback {

    public final IxdaTixSubscriptionManagementActivity2 this$0;

    public ActivityRefCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.this$0 = activity;
    }

}
