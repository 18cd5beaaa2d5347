/*
 * Shows an attention card only when the subscription's status is the shipping-issue one. The card
 * has a ruby title and message, a delivery-problem icon, an emptied detail line and an address
 * button. Clicks on that button go to an IndexedClickListener built with this binder.
 */
package ixdatix;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import handlers.IndexedClickListener;

import section.SectionHost;

public class IssueShippingStatusBinder extends StatusBinderBase {

    public IssueShippingStatusBinder(SectionHost ui, AppCompatActivity activity, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener callback) {
        super(ui, activity, club, subscriptionInfo, callback);
    }

    @Override
    public void bind(StatusHolder holder) {
        // Any other status leaves the holder untouched.
        if (SubscriptionStatus.ISSUE_SHIPPING.equals(info.status)) {
            bindStatus(holder, R.string.attention_required, R.color.ruby_bright, R.color.ruby_bold, R.string.there_was_a_problem_with_your_chosen_delivery_address);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_delivery_problem);
            // The detail text is emptied before it is shown, so no text from an earlier bind of
            // this holder stays visible.
            holder.detailText.setText("");
            holder.detailText.setVisibility(View.VISIBLE);
            holder.addressButton.setVisibility(View.VISIBLE);
            holder.addressButton.setOnClickListener(new IndexedClickListener(this, 8));
        }
    }
}
