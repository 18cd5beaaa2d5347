/*
 * Handles a tap on a member's wine club band, with the case number choosing the action. Only case
 * 1 acts: it logs a Manage analytics event for the club and opens the club's subscription
 * management screen with the same club id.
 */
package app.ixdatix;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

import analytics.Analytics;
import app.fragments.ProfileBinder;

/**
 * Opens a member's wine club subscription, chosen by its case number.
 */
public class SubscriptionClickListener implements View.OnClickListener {
    public final Object target;
    public final IxdaTix ixdaTix;
    public final IxdaTixSubscriptionInfo subscriptionInfo;
    /**
     * Read in onClick; any value other than 1 makes a tap do nothing.
     */
    public final int caseId;

    public SubscriptionClickListener(Object target, IxdaTix ixdaTix, IxdaTixSubscriptionInfo subscriptionInfo, int caseId) {
        this.target = target;
        this.ixdaTix = ixdaTix;
        this.subscriptionInfo = subscriptionInfo;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 1: {
                // In case 1 the target must be a ProfileBinder, or the cast throws
                // ClassCastException.
                ProfileBinder binder = (ProfileBinder) target;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION,
                        "Band type", "Wine Club", "Club ID", ixdaTix.id, "Action", "Manage");
                Intent intent = new Intent();
                // The activity is named by a class-name string in the view's context package, so
                // it is resolved only at run time.
                intent.setClassName(view.getContext(), "com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity");
                intent.putExtra("wine_club_id", ixdaTix.id);
                // Started from the binder's fragment, not from the tapped view's context.
                binder.fragment.startActivity(intent);
                return;
            }
            default:
        }
    }
}
