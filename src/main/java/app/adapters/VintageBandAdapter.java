/*
 * Holds the vintages of one band and binds each to a card with its name, market price and, when
 * enabled, a rating from ratings. Content changes go through setVintages or addVintages, and both
 * refresh the whole list. The many public fields hold display and analytics settings that callers
 * set directly. Every card holder gets a VintageClickListener over this adapter at creation. The
 * three constructors chain to the last one, which sets bandKey from bandType and the analytics
 * context names from section.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.bands.BandType;
import app.listeners2.ResultAdapter;
import app.navigation.MarketSection;
import listeners.VintageViewHolder;
import soltator.web.app.R;
import util.LongSparseMap;

/**
 * The horizontal list of vintages inside a market band: one card a vintage, with its name,
 * rating and price; a tap opens the vintage (VintageClickListener).
 */
public class VintageBandAdapter extends ResultAdapter<VintageViewHolder> {

    public final FragmentActivity activity;
    public final Analytics.AnalyticsEvent analyticsEvent;
    public final MarketSection section;
    public final boolean fromProfile;
    public final FragmentManager fragmentManager;
    public final BandType bandType;

    public final List<Vintage> vintages = new ArrayList<>();
    /** The same list as vintages. */
    public final List items = vintages;
    public List<UserVintage> userVintages = new ArrayList<>();
    /**
     * Ratings keyed by vintage id, shown only when showRating is on; may be null.
     */
    public Map<Long, Float> ratings;
    public LongSparseMap<ReviewBackend> reviews;

    public String title;
    public boolean showTitle;
    public boolean extendedView;
    public boolean showRating;
    public boolean showPrice;
    public boolean showPrices;
    public String bandName;
    public Long styleId;
    public Long bandStyleId;
    public java.io.Serializable[] additionalProperties;
    public boolean loaded;
    public int position;
    public int bandPosition;
    public String analyticsName;
    public String trackingName;
    public String analyticsSource;
    public String origin;
    public String referrer;
    public String bandKey;
    public String actionContext;
    public String trackingContext;
    /** A list inside a row of another list. */
    public boolean nested;

    public VintageBandAdapter(FragmentActivity activity, Analytics.AnalyticsEvent analyticsEvent, MarketSection section,
                              boolean fromProfile, BandType bandType) {
        // Takes the fragment manager from the activity, or null when there is no activity.
        this(activity, analyticsEvent, section, fromProfile, activity != null ? activity.getSupportFragmentManager() : null, bandType);
    }

    public VintageBandAdapter(FragmentActivity activity, Analytics.AnalyticsEvent analyticsEvent, MarketSection section,
                              boolean fromProfile, FragmentManager fragmentManager, java.io.Serializable[] additionalProperties,
                              String bandKey, BandType bandType) {
        this(activity, analyticsEvent, section, fromProfile, fragmentManager, bandType);
        // Set after the chained constructor, so the given bandKey replaces the one taken from
        // bandType.
        this.additionalProperties = additionalProperties;
        this.bandKey = bandKey;
    }

    public VintageBandAdapter(FragmentActivity activity, Analytics.AnalyticsEvent analyticsEvent, MarketSection section,
                              boolean fromProfile, FragmentManager fragmentManager, BandType bandType) {
        this.activity = activity;
        this.analyticsEvent = analyticsEvent;
        this.section = section;
        this.fromProfile = fromProfile;
        this.fragmentManager = fragmentManager;
        this.bandType = bandType;
        // bandKey defaults to the band type's enum name, and actionContext and analyticsSource to
        // the section's enum name; each is null when its source is null.
        this.bandKey = bandType != null ? bandType.name() : null;
        this.actionContext = section != null ? section.name() : null;
        this.analyticsSource = section != null ? section.name() : null;
    }

    public void setVintages(List<Vintage> list) {
        // Clears first, so a null list leaves the band empty; addVintages skips a null list but
        // still refreshes.
        vintages.clear();
        addVintages(list);
    }

    public void addVintages(List<Vintage> list) {
        if (list != null) {
            vintages.addAll(list);
        }
        refresh();
    }

    public void setUserVintages(List<UserVintage> userVintages) {
        // Stored without a refresh; binding does not read it.
        this.userVintages = userVintages;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRating = showRatings;
        refresh();
    }

    @Override
    public List<Vintage> getItems() {
        return vintages;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** The vintages that have a card (all of them). */
    public List<Vintage> getVisibleItems() {
        return vintages;
    }

    /** The vintage of the card at the position, or null. */
    public Vintage getVintage(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
        // throwing.
        return position >= 0 && position < vintages.size() ? vintages.get(position) : null;
    }

    public void trackItemClick(int position) {
        // Only writes a debug log, naming analyticsName or, when it is null, trackingName.
        Log.d("MarketBand", "open vintage " + position + " of " + (analyticsName != null ? analyticsName : trackingName));
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }

    @Override
    public VintageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VintageViewHolder holder = new VintageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_band_vintage_item, parent, false));
        // Creates the click listener once per holder, not on each bind.
        holder.itemView.setOnClickListener(new VintageClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(VintageViewHolder holder, int position) {
        Vintage vintage = vintages.get(position);
        // Resets the image view's tag to FALSE on each bind, so a recycled card does not carry the
        // earlier value.
        holder.wineImage.setTag(Boolean.FALSE);
        holder.nameText.setText(vintage.getName());
        String price = null;
        PriceAvailability availability = vintage.getPriceAvailability();
        // A price is shown only when availability, market price and amount are all present, as
        // currency, a space, then amount: EUR and 12.5 give "EUR 12.5". Otherwise the price text
        // is cleared.
        if (availability != null && availability.getMarketPrice() != null && availability.getMarketPrice().getAmount() != null) {
            price = availability.getMarketPrice().getCurrency() + " " + availability.getMarketPrice().getAmount();
        }
        holder.priceText.setText(price);
        // The rating is shown only when showRating is on and ratings has a value for this id;
        // otherwise the text is cleared, so recycled cards keep no old rating.
        if (showRating && ratings != null && ratings.get(vintage.getId()) != null) {
            holder.ratingText.setText(String.valueOf(ratings.get(vintage.getId())));
        } else {
            holder.ratingText.setText(null);
        }
    }
}
