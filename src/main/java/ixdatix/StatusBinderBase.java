/*
 * Base of the status cards. It inflates the shared status-card layout, resets the card's optional
 * views on each bind, and leaves the choice of texts, colours and extras to each subclass's bind.
 * A subclass typically calls bindStatus for the title, colours and message, then shows only the
 * extra views it needs.
 */
package ixdatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;
import section.SectionHost;

/**
 * A status card of the subscription's page: a coloured title, a message and, as each status needs,
 * an icon, a note and buttons (hidden until bound).
 */
public abstract class StatusBinderBase extends SubscriptionBinder {
    /** The subscription the card tells of. */
    public final IxdaTixSubscriptionInfo info;

    public StatusBinderBase(SectionHost ui, AppCompatActivity activity, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener callback) {
        super(ui, activity, club, subscriptionInfo, callback);
        // info keeps the object given at construction; the inherited subscriptionInfo field is not
        // final and can later point elsewhere.
        this.info = subscriptionInfo;
    }

    public abstract void bind(StatusHolder holder);

    /**
     * The two text arguments are string resource ids. The two colour arguments are colour resource
     * ids, resolved against the activity.
     */
    public void bindStatus(StatusHolder holder, int titleId, int backgroundColorId, int titleColorId, int messageId) {
        holder.titleText.setText(titleId);
        holder.titleText.setTextColor(ContextCompat.getColor(activity, titleColorId));
        holder.card.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorId));
        holder.messageText.setText(messageId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_club_status_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on the holder having come from onCreateViewHolder above, which returns a
        // StatusHolder.
        StatusHolder statusHolder = (StatusHolder) holder;
        // Holders are recycled, so every optional view is hidden first. Without this, a card last
        // bound for one status would keep the views shown for another.
        statusHolder.statusIcon.setVisibility(View.GONE);
        statusHolder.noteView.setVisibility(View.GONE);
        statusHolder.detailText.setVisibility(View.GONE);
        statusHolder.addressButton.setVisibility(View.GONE);
        statusHolder.actionButton.setVisibility(View.GONE);
        // bind runs last so that it can show the views its status needs after the reset.
        bind(statusHolder);
    }
}
