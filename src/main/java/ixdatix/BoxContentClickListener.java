package ixdatix;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.MixedCaseActivity;

import analytics.Analytics;

/**
 * "What's in the case" of the subscription's box card opens the box's wines (FallbackActionClickListener's
 * case 5, written here while that dispatcher is out of the build).
 */
public final class BoxContentClickListener implements View.OnClickListener {
    public final MixedCaseBoxAdapter adapter;

    public BoxContentClickListener(MixedCaseBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                "Club ID", adapter.timestamp,
                "Subscription status", adapter.subscriptionInfo.status != null ? adapter.subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", adapter.subscriptionInfo.boxPrevious != null && adapter.subscriptionInfo.boxPrevious.status != null ? adapter.subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", adapter.subscriptionInfo.boxNext != null && adapter.subscriptionInfo.boxNext.status != null ? adapter.subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Subscription management",
                "Action", "Box content");
        Intent intent = new Intent(adapter.activity, MixedCaseActivity.class);
        intent.putExtra("mixed_case", adapter.mixedCase);
        adapter.activity.startActivity(intent);
    }
}
