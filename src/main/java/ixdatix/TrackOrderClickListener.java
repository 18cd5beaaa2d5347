package ixdatix;

import android.view.View;

import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

import analytics.Analytics;
import helpers.ShipmentHelper;

/**
 * "Track your order" of the subscription's box card opens the box's tracking page once its
 * shipments are known (MultiActionClickListener's case 3, written here while that dispatcher is out
 * of the build).
 */
public final class TrackOrderClickListener implements View.OnClickListener {
    public final MixedCaseBoxAdapter adapter;

    public TrackOrderClickListener(MixedCaseBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // With no box title, the click does nothing at all.
        if (adapter.boxTitle == null) {
            return;
        }
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                "Club ID", adapter.timestamp,
                "Subscription status", adapter.subscriptionInfo.status != null ? adapter.subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", adapter.subscriptionInfo.boxPrevious != null && adapter.subscriptionInfo.boxPrevious.status != null ? adapter.subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", adapter.subscriptionInfo.boxNext != null && adapter.subscriptionInfo.boxNext.status != null ? adapter.subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Subscription management",
                "Action", "Track order");
        IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) adapter.callback;
        if (activity.canTrackOrder()) {
            ShipmentHelper.openTracking(activity, adapter.boxTitle, activity.shipments.shipments);
        }
    }
}
