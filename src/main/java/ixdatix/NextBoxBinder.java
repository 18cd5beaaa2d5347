/*
 * Shows one card for the subscription's next box. The card gives the scheduled date in the
 * device's medium date format, a status line saying whether the box was skipped, a skip button
 * that is hidden once it is skipped, and a maximum-price row. The skip listener is attached once,
 * when the view is created. The price listener is attached on every bind, with a new
 * MaximumPriceBinder built from the subscription info current at that moment.
 */
package ixdatix;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;
import app.ui.listeners.DispatchingClickListener;
import section.SectionHost;

/**
 * The next box: when it is due, a skip button while it can still be skipped, and the maximum price
 * per bottle with its picker.
 */
public class NextBoxBinder extends SubscriptionBinder {

    public NextBoxBinder(SectionHost ui, AppCompatActivity activity, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener listener) {
        super(ui, activity, club, subscriptionInfo, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_club_next_box, parent, false);
        // This is set at creation and not on bind because it depends only on this binder, not on
        // the bound data.
        view.findViewById(R.id.skip_next_box).setOnClickListener(new DispatchingClickListener(this, 5));
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        TextView date = view.findViewById(R.id.next_box_date);
        // With no scheduled date the text is set to null, so a recycled view does not keep an
        // earlier date.
        date.setText(subscriptionInfo.boxNext.scheduledFor != null
                ? DateFormat.getMediumDateFormat(activity).format(subscriptionInfo.boxNext.scheduledFor) : null);
        // Calling equals on the constant makes a null status count as not skipped rather than
        // throw.
        boolean skipped = BoxStatus.SKIPPED.equals(subscriptionInfo.boxNext.status);
        ((TextView) view.findViewById(R.id.next_box_status)).setText(skipped ? R.string.you_skipped_your_next_box : R.string.your_next_box);
        // Only a box that is not yet skipped offers the skip button.
        view.findViewById(R.id.skip_next_box).setVisibility(skipped ? View.GONE : View.VISIBLE);
        // The price picker reads the subscription as it is now.
        view.findViewById(R.id.maximum_price).setOnClickListener(new DispatchingClickListener(new MaximumPriceBinder(activity, ixdaTix, subscriptionInfo), 3));
    }
}
