/*
 * Common base for the single-item sections of a wine club subscription page. It keeps the host,
 * activity, club, subscription info and flow listener it is given, for subclasses to read when
 * they bind.
 */
package ixdatix;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;
import section.SectionAdapter;
import section.SectionHost;

/**
 * A band of a wine club subscription's page: the club, the subscription and the page that listens.
 */
public abstract class SubscriptionBinder extends SectionAdapter {
    /**
     * This is the same host that is also passed to the superclass constructor.
     */
    public final SectionHost adapter;
    public final AppCompatActivity activity;
    public final IxdaTix ixdaTix;
    /**
     * It is not final, so the subscription a binder shows can be swapped without building a new
     * binder.
     */
    public IxdaTixSubscriptionInfo subscriptionInfo;
    public final SubscriptionFlowListener listener;

    public SubscriptionBinder(SectionHost ui, AppCompatActivity activity, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener listener) {
        super(ui);
        this.adapter = ui;
        this.activity = activity;
        this.ixdaTix = club;
        this.subscriptionInfo = subscriptionInfo;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Each such section shows exactly one card.
        return 1;
    }
}
