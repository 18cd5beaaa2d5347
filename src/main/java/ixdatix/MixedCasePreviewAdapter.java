/*
 * Shows one preview card with the bottles of a mixed case while showPreview is set. Creating a
 * holder inflates preview_box_ready_binder, finds each view it needs in turn, packs them into a
 * binding object and sets one click listener. Each bind only refills the bottle view from
 * mixedCase and bottleQuantity; nothing else on the card is changed there.
 */
package ixdatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import market.MixedCaseHelper;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;

import section.SectionAdapter;
import section.SectionHost;

public class MixedCasePreviewAdapter extends SectionAdapter {

    /**
     * One row when true, none when false.
     */
    public boolean showPreview;
    /**
     * Six bottles until a caller sets another quantity.
     */
    public MixedCaseBottlesView.BottleQuantity bottleQuantity = MixedCaseBottlesView.BottleQuantity.SIX;
    /**
     * Final, so this one instance is read on every bind and the field cannot be pointed at another
     * case.
     */
    public final MixedCase mixedCase = new MixedCase();
    public final SubscriptionFlowListener callback;

    public MixedCasePreviewAdapter(@NonNull final SectionHost ui, final SubscriptionFlowListener callback) {
        super(ui);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        // Inflated without attaching to parent, because RecyclerView attaches the item view
        // itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_box_ready_binder, parent, false);
        // Every view of the layout is required; the id of the first missing one is reported.
        int id = R.id.background;
        RoundedImageView background = (RoundedImageView) androidx.appcompat.widget.l_2.H(inflate, id);
        if (background != null) {
            id = R.id.being_prepared;
            TextView beingPrepared = (TextView) androidx.appcompat.widget.l_2.H(inflate, id);
            if (beingPrepared != null) {
                id = R.id.bottom_mask;
                ImageView bottomMask = (ImageView) androidx.appcompat.widget.l_2.H(inflate, id);
                if (bottomMask != null) {
                    id = R.id.card_view;
                    CardView cardView = (CardView) androidx.appcompat.widget.l_2.H(inflate, id);
                    if (cardView != null) {
                        id = R.id.go_to_your_orders;
                        Button goToYourOrders = (Button) androidx.appcompat.widget.l_2.H(inflate, id);
                        if (goToYourOrders != null) {
                            id = R.id.mixed_case_view;
                            MixedCaseBottlesView mixedCaseView = (MixedCaseBottlesView) androidx.appcompat.widget.l_2.H(inflate, id);
                            if (mixedCaseView != null) {
                                id = R.id.we_will_notify_you_header;
                                TextView weWillNotifyYouHeader = (TextView) androidx.appcompat.widget.l_2.H(inflate, id);
                                if (weWillNotifyYouHeader != null) {
                                    id = R.id.your_club_delivery_heading;
                                    TextView yourClubDeliveryHeading = (TextView) androidx.appcompat.widget.l_2.H(inflate, id);
                                    if (yourClubDeliveryHeading != null) {
                                        // The layout root has to be a ConstraintLayout; the cast
                                        // throws ClassCastException otherwise.
                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                        com.google.android.play.core.assetpacks.v_2 binding = new com.google.android.play.core.assetpacks.v_2(root,
                                                background, beingPrepared, bottomMask, cardView, goToYourOrders, mixedCaseView,
                                                weWillNotifyYouHeader, yourClubDeliveryHeading);
                                        // The listener is attached once per holder, so it survives
                                        // rebinding of that holder.
                                        final PreviewHolder previewHolder = new PreviewHolder(binding);
                                        ((Button) previewHolder.binding.y)
                                                .setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 26));
                                        return previewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried. For example, if being_prepared is absent, the message names
        // R.id.being_prepared and no later view is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Every bind converts the current mixedCase with MixedCaseHelper.toBottles and passes the
     * result, with bottleQuantity, to the bottle view. The position is ignored, since there is at
     * most one row.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((MixedCaseBottlesView) ((PreviewHolder) holder).binding.H1).setBottles(MixedCaseHelper.toBottles(mixedCase), bottleQuantity);
    }

    @Override
    public int getItemCount() {
        // Returns 1 or 0, so the section holds at most one preview.
        return showPreview ? 1 : 0;
    }

    /**
     * Keeps the binding for use on every bind, so views are not searched for again.
     */
    public static class PreviewHolder extends RecyclerView.ViewHolder {
        public final com.google.android.play.core.assetpacks.v_2 binding;

        public PreviewHolder(@NonNull final com.google.android.play.core.assetpacks.v_2 binding) {
            super((ConstraintLayout) binding.a);
            this.binding = binding;
        }
    }


}
