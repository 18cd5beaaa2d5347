/*
 * Fills the status card for a subscription on hold, with no condition. It sets an attention title
 * in cork colors with the preview-issue message, the on-hold icon, a visible note, and an action
 * button whose clicks go to a DispatchingClickListener holding this binder.
 */
package ixdatix;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import section.SectionHost;

import app.ui.listeners.DispatchingClickListener;

public class OnHoldStatusBinder extends StatusBinderBase {

    public OnHoldStatusBinder(SectionHost ui, AppCompatActivity activity, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener callback) {
        super(ui, activity, club, subscriptionInfo, callback);
    }

    @Override
    public void bind(StatusHolder holder) {
        // No status check is made, unlike the other binders, so the code that picks this binder
        // decides when it applies.
        bindStatus(holder, R.string.attention_required, R.color.cork_bright, R.color.cork_bold, R.string.preview_issue_message);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusIcon.setImageResource(R.drawable.ic_on_hold);
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setOnClickListener(new DispatchingClickListener(this, 4));
        holder.noteView.setVisibility(View.VISIBLE);
    }
}
