/*
 * Handles clicks on a wine club band, choosing the action by caseId. Each handled case casts
 * target to a SubscriptionBinder and reaches the subscription management activity through the
 * binder's listener field. Cases 8 and 9 start a screen for a result under request codes 1003 and
 * 9006, so the activity's results arrive under those codes. Case 10 hands the subscription's setup
 * intent id to Stripe instead of starting a screen itself.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;

import address.AddressResult;
import ixdatix.SubscriptionBinder;

/**
 * Click listener of a wine club band, chosen by its case number.
 */
public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Cast in each case, so cases 8, 9 and 10 need a SubscriptionBinder whose listener is an
     * IxdaTixSubscriptionManagementActivity2, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the action: 8 edits the shipping address, 9 starts cancelling (AddressBinder's
     * cancel button passes 9), and 10 sets up a card.
     */
    public final int caseId;

    public IndexedClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 8: {
                // Shipping issue: the address screen returns the new address under 1003.
                SubscriptionBinder binder = (SubscriptionBinder) target;
                IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) binder.listener;
                // Wrapping the current shipping address as the intent extra lets the address
                // screen open on what is stored now.
                AddressResult current = new AddressResult();
                current.address = activity.subscriptionInfo.shippingAddress;
                Intent intent = new Intent(activity, AddressFinderActivity.class);
                intent.putExtra("ARG_ADDRESS_INTENT_DATA", current);
                activity.startActivityForResult(intent, 1003);
                return;
            }
            case 10: {
                // Payment issue: card setup of the subscription's setup intent, answered in onActivityResult.
                SubscriptionBinder binder = (SubscriptionBinder) target;
                IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) binder.listener;
                activity.stripeHelper.stripe.confirmSetupIntent(activity, activity.subscriptionInfo.payment.setupintentId);
                return;
            }
            case 9: {
                // Cancel subscription: the cancel flow starts empty and asks for a reason first
                // (9006), as the skip flow does.
                SubscriptionBinder binder = (SubscriptionBinder) target;
                IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) binder.listener;
                // Clears the reason, sub-reason and feedback left by an earlier flow, so the
                // answers of this cancel flow are not mixed with stale ones.
                activity.selectedReason = null;
                activity.selectedSubReason = null;
                activity.feedbackText = null;
                activity.reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL;
                Intent intent = new Intent(activity, ReasonActivityWithBottomSheetBehaviour.class);
                intent.putExtra("WINE_CLUB_REASON_TYPE", ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL);
                activity.startActivityForResult(intent, 9006);
                return;
            }
            // Any other case number does nothing.
            default:
        }
    }
}
