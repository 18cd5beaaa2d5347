/*
 * Shows one card with the bottles of a mixed case, present only while showMixedCase is set.
 * Creating a holder inflates wine_club_mixed_cases, gathers its views into a MixedCaseBoxBinding
 * and wires click handlers to the contents, tracking and orders buttons. Binding fills the bottle
 * view from mixedCase and bottleQuantity, first restores the texts and visibilities the layout
 * started with, then switches them when the previous box has shipped. The public fields are read
 * on every bind, so callers set them before the row is bound.
 */
package ixdatix;

import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.FallbackActionClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bindings.MixedCaseBoxBinding;

import market.MixedCaseHelper;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;

import app.ixdatix.IxdaTixSubAdapter;
import section.SectionHost;

public class MixedCaseBoxAdapter extends IxdaTixSubAdapter {
    /**
     * Decides whether the section has one row or none.
     */
    public boolean showMixedCase;
    /**
     * Starts as an empty case, so a bind never reads a null case.
     */
    public MixedCase mixedCase = new MixedCase();
    /**
     * A six-bottle layout is used until a caller sets another quantity.
     */
    public MixedCaseBottlesView.BottleQuantity bottleQuantity = MixedCaseBottlesView.BottleQuantity.SIX;
    public final SubscriptionFlowListener callback;
    public FragmentActivity activity;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Must be set, with a non-null boxPrevious, before the first bind, since onBindViewHolder
     * reads its status.
     */
    public IxdaTixSubscriptionInfo subscriptionInfo;
    public String boxTitle;
    public long timestamp;

    public MixedCaseBoxAdapter(@NonNull final SectionHost ui, final FragmentActivity activity, final SubscriptionFlowListener callback) {
        super(ui);
        this.activity = activity;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        // Inflated without attaching to parent, because RecyclerView adds the item view itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_club_mixed_cases, parent, false);
        // Every view of the layout is required; the id of the first missing one is reported.
        int id = R.id.background;
        RoundedImageView background = (RoundedImageView) androidx.appcompat.widget.l_2.H(inflate, id);
        if (background != null) {
            id = R.id.bottom_mask;
            ImageView bottomMask = (ImageView) androidx.appcompat.widget.l_2.H(inflate, id);
            if (bottomMask != null) {
                id = R.id.card_view;
                CardView cardView = (CardView) androidx.appcompat.widget.l_2.H(inflate, id);
                if (cardView != null) {
                    id = R.id.go_to_my_orders;
                    Button goToMyOrders = (Button) androidx.appcompat.widget.l_2.H(inflate, id);
                    if (goToMyOrders != null) {
                        id = R.id.message;
                        TextView message = (TextView) androidx.appcompat.widget.l_2.H(inflate, id);
                        if (message != null) {
                            id = R.id.mixed_case_view;
                            MixedCaseBottlesView mixedCaseView = (MixedCaseBottlesView) androidx.appcompat.widget.l_2.H(inflate, id);
                            if (mixedCaseView != null) {
                                id = R.id.title;
                                TextView title = (TextView) androidx.appcompat.widget.l_2.H(inflate, id);
                                if (title != null) {
                                    id = R.id.top_button_barrier;
                                    Barrier topButtonBarrier = (Barrier) androidx.appcompat.widget.l_2.H(inflate, id);
                                    if (topButtonBarrier != null) {
                                        id = R.id.track_your_order;
                                        TextView trackYourOrder = (TextView) androidx.appcompat.widget.l_2.H(inflate, id);
                                        if (trackYourOrder != null) {
                                            id = R.id.whats_in_the_case;
                                            Button whatsInTheCase = (Button) androidx.appcompat.widget.l_2.H(inflate, id);
                                            if (whatsInTheCase != null) {
                                                // The layout root has to be a ConstraintLayout; the
                                                // cast throws ClassCastException otherwise.
                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                // The binding keeps every view found above, so later
                                                // code reads views from it instead of searching the
                                                // tree again.
                                                MixedCaseBoxBinding binding = new MixedCaseBoxBinding(root, background, bottomMask,
                                                        cardView, goToMyOrders, message, mixedCaseView, title, topButtonBarrier,
                                                        trackYourOrder, whatsInTheCase);
                                                // Creating the holder records the initial title,
                                                // message and button visibilities now, before any
                                                // bind has changed them.
                                                final MixedCaseHolder mixedCaseHolder = new MixedCaseHolder(binding);
                                                // Click handlers are set once per holder, not per
                                                // bind, so they stay in place when the holder is
                                                // reused for a later bind.
                                                mixedCaseHolder.binding.whatsInTheCase.setOnClickListener(new FallbackActionClickListener(this, 5));
                                                mixedCaseHolder.binding.trackYourOrder.setOnClickListener(new MultiActionClickListener(this, 3));
                                                mixedCaseHolder.binding.goToMyOrders.setOnClickListener(new com.stripe.android.view.q_2(this, 27));
                                                return mixedCaseHolder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Because id was updated before each lookup, it
        // names the one that failed. For example, a missing title view is reported with the full
        // resource name of R.id.title.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MixedCaseHolder mixedCaseHolder = (MixedCaseHolder) holder;
        // The bottle view is refilled on every bind, so changes to mixedCase or bottleQuantity
        // appear once the row is bound again.
        mixedCaseHolder.binding.mixedCaseView.setBottles(MixedCaseHelper.toBottles(mixedCase), bottleQuantity);
        // Restore the layout's initial state, since the holder may be reused.
        mixedCaseHolder.binding.title.setText(mixedCaseHolder.defaultTitle);
        mixedCaseHolder.binding.message.setText(mixedCaseHolder.defaultMessage);
        mixedCaseHolder.binding.whatsInTheCase.setVisibility(mixedCaseHolder.defaultWhatsInTheCaseVisibility);
        mixedCaseHolder.binding.trackYourOrder.setVisibility(mixedCaseHolder.defaultTrackYourOrderVisibility);
        // Any status other than shipped keeps the defaults just restored.
        if (BoxStatus.SHIPPED.equals(subscriptionInfo.boxPrevious.status)) {
            // A shipped box gets the on-their-way title and message. Because of the reset above, a
            // later bind with another status goes back to the layout's texts.
            mixedCaseHolder.binding.title.setText(R.string.on_their_way_to_you);
            mixedCaseHolder.binding.message.setText(R.string.box_status_on_their_way_to_you_message);

            // callback must be a IxdaTixSubscriptionManagementActivity2 here. When it has
            // shipments, the tracking link replaces the contents button.
            if (((IxdaTixSubscriptionManagementActivity2) callback).hasShipments()) {
                // For example, a shipped box with shipments hides the contents button and shows
                // the tracking link. A shipped box without shipments keeps the restored
                // visibilities.
                mixedCaseHolder.binding.whatsInTheCase.setVisibility(View.GONE);
                mixedCaseHolder.binding.trackYourOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // At most one row, whatever the contents of mixedCase.
        return showMixedCase ? 1 : 0;
    }

    /**
     * Keeps the binding together with the title, message and button visibilities the layout had at
     * inflation. onBindViewHolder puts these back before applying any status changes.
     */
    public static class MixedCaseHolder extends RecyclerView.ViewHolder {
        public final MixedCaseBoxBinding binding;
        private final CharSequence defaultTitle;
        private final CharSequence defaultMessage;
        private final int defaultWhatsInTheCaseVisibility;
        private final int defaultTrackYourOrderVisibility;

        public MixedCaseHolder(@NonNull final MixedCaseBoxBinding binding) {
            super(binding.root);
            this.binding = binding;
            // Read in the constructor, which runs right after inflation, so these are the values
            // from the layout file.
            this.defaultTitle = binding.title.getText();
            this.defaultMessage = binding.message.getText();
            this.defaultWhatsInTheCaseVisibility = binding.whatsInTheCase.getVisibility();
            this.defaultTrackYourOrderVisibility = binding.trackYourOrder.getVisibility();
        }
    }
}
