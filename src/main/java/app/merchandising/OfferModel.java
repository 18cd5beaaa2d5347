package app.merchandising;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.ArrayList;
import java.util.List;

import app.bands.BandType;
import app.listeners2.MultiClickListener;
import app.navigation.MarketSection;
import app.offers.OfferViewHolder;
import soltator.web.app.R;

/**
 * Offers of a band or a merchant: one row per vintage, each opening the quantity picker at the
 * vintage's price, or at checkoutPrice when the list has one (MultiClickListener case 21).
 */
public class OfferModel extends RecyclerView.Adapter<OfferViewHolder> {
    public final Activity activity;
    public final List<Vintage> vintages = new ArrayList<>();
    /** Prices by vintage id. */
    public q.d_2<PriceAvailabilityResponse.Price> prices;
    /** The first review of each wine, by vintage id. */
    public final q.d_2<com.soltator.restmanager.vivinomodels.ReviewBackend> reviews = new q.d_2<>();
    public CheckoutPrice checkoutPrice;
    public BandType bandType;
    public Long merchantId;
    public MarketSection fromScreen;
    public String sourceString;

    public final Context context;
    /** The explore results' order, picked from the header's sort menu. */
    public ExploreResultsSortData sortData;
    /** The screen showing the results, and its header. */
    public final Object host;
    public HeaderViewHolder binding;

    public OfferModel(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.host = activity;
    }

    /** The results' header: the sort button and the order it shows. */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View sortButton;
        public final TextView sortLabel;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            sortButton = itemView.findViewById(R.id.sort);
            sortLabel = itemView.findViewById(R.id.sort_label);
        }
    }

    /** Rows above the vintages. */
    public int getHeaderCount() {
        return 0;
    }

    /** The vintage at an index of the list, or null outside it. */
    public Vintage getVintage(int index) {
        return index >= 0 && index < vintages.size() ? vintages.get(index) : null;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OfferViewHolder holder = new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        holder.itemView.setOnClickListener(new MultiClickListener(this, holder, 21));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        holder.nameView.setText(getVintage(position - getHeaderCount()).getName());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + vintages.size();
    }
}
