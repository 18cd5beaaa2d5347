package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.ReferralCodeActivity;

import analytics.Analytics;
import app.market.ReferralBanner;

/**
 * Click listener of several rows; the number picks the row. Case 27 (MixedCaseBoxAdapter's "go to
 * my orders") comes in with that adapter.
 */
public final class q_2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public q_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 29: {
                // The referral banner's button opens the referral screen.
                ReferralBanner banner = (ReferralBanner) target;
                Analytics.getInstance().trackEvent(Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                        "Band type", "Referral program",
                        "Position of the band", banner.getPosition());
                banner.activity.startActivity(new Intent(banner.activity, ReferralCodeActivity.class));
                return;
            }
            case 27:
                // MixedCaseBoxAdapter: "go to my orders" opens the order history from the
                // subscription page.
                ((com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2) ((ixdatix.MixedCaseBoxAdapter) target).callback).openOrderHistory();
                return;
            default:
                throw new IllegalStateException("no q_2 case " + id);
        }
    }
}
