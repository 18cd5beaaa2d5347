/*
 * Fills the shared status card for a failed payment. It sets a red title and background with the
 * payment-problem message, the delivery-problem icon and an update-card button.
 * StatusBinderBase.onBindViewHolder hides every optional view before calling bind, so only the
 * icon and the action button show here.
 */
package ixdatix;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;
import handlers.IndexedClickListener;
import section.SectionHost;

/**
 * Status card for a payment problem.
 */
public class IssuePaymentStatusBinder extends StatusBinderBase {

    public IssuePaymentStatusBinder(SectionHost ui, AppCompatActivity activity, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener callback) {
        super(ui, activity, club, subscriptionInfo, callback);
    }

    @Override
    public void bind(StatusHolder holder) {
        // bindStatus takes the background colour before the title colour, so ruby_bright fills the
        // card and ruby_bold colours the title text.
        bindStatus(holder, R.string.attention_required, R.color.ruby_bright, R.color.ruby_bold, R.string.there_was_a_problem_with_your_payment);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusIcon.setImageResource(R.drawable.ic_delivery_problem);
        holder.actionButton.setText(R.string.update_card);
        holder.actionButton.setVisibility(View.VISIBLE);
        // The click goes back through this binder by way of IndexedClickListener. It is set again
        // on every bind, along with the text and visibility.
        holder.actionButton.setOnClickListener(new IndexedClickListener(this, 10));
    }
}
