/*
 * Renders a merchandising campaign card with background and foreground images and, when the
 * campaign's vintages are loaded, a nested list of those wines. bindViewHolder builds a new
 * VintageBandAdapter on each bind, tags it with the campaign id for analytics and caching, and
 * records an impression. createViewHolder inflates the layout whose views MerchWineViewHolder
 * looks up once.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.squareup.picasso.RequestCreator;

import app.adapters.VintageBandAdapter;
import analytics.Analytics;
import ixdatix.BaseBand;
import cache.MarketBandCache;
import app.navigation.MarketSection;
import host.BandHost;
import app.bands.BandType;
import app.images.ImageLoader;

import java.io.Serializable;

public class MerchWineBand extends BaseBand {
    public final FragmentActivity activity;

    public MerchWineBand(BandHost presenter, final FragmentActivity activity) {
        super(presenter);
        this.activity = activity;
    }

    @Override public BandType getBandType() {
        return BandType.EXPLORE;
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MerchWineViewHolder holder = (MerchWineViewHolder) viewHolder;

        MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) getItem(position);
        RequestCreator backgroundRequest = ImageLoader.get().load(merchandizingCampaign.cardBackgroundImage);
        // fit() waits until the view is measured and sizes the image to it; centerCrop then fills
        // the view, cropping any overflow.
        backgroundRequest.fit();
        backgroundRequest.centerCrop();
        backgroundRequest.into(holder.backgroundView, null);
        RequestCreator foregroundRequest = ImageLoader.get().load(merchandizingCampaign.cardForegroundImage);
        foregroundRequest.fit();
        foregroundRequest.centerCrop();
        foregroundRequest.into(holder.foregroundView, null);

        // When the campaign's vintages are not loaded, no wine list is shown and no impression is
        // recorded.
        if (merchandizingCampaign.loadedVintages != null) {
            String campaignId = merchandizingCampaign.config.campaignId;
            // The same key/value pairs go to both the adapter and the impression tracker, so both
            // carry the campaign id.
            Serializable[] additionalProperties = {"Id", campaignId};

            // The key joins a fixed prefix with the campaign id, so campaign id 42 gives
            // merch-wine-band-42 and each campaign gets its own key.
            VintageBandAdapter explore = new VintageBandAdapter(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MERCH_WINE_BAND, false, null, additionalProperties, "merch-wine-band-" + campaignId, BandType.EXPLORE);
            explore.bandName = "Merchandizing wine band";
            explore.setVintages(merchandizingCampaign.loadedVintages);
            explore.trackingContext = getTrackingContext();

            explore.nested = true;
            MarketBandCache.attach(explore, merchandizingCampaign.loadedVintages);
            holder.winesList.setAdapter(explore);

            trackImpression(getTrackingContext(), additionalProperties);
        } else {
            // Clearing the adapter stops a recycled holder from still showing the previous
            // campaign's wines.
            holder.winesList.setAdapter(null);
        }
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_band, parent, false);
        return new MerchWineViewHolder(view);
    }

    @Override public String getBandName() {
        return "Merchandizing wine band";
    }

    public static class MerchWineViewHolder extends RecyclerView.ViewHolder {
        public final ImageView backgroundView;
        public final ImageView foregroundView;
        public final RecyclerView winesList;

        public MerchWineViewHolder(View itemView) {
            super(itemView);
            backgroundView = (ImageView) itemView.findViewById(R.id.background);
            foregroundView = (ImageView) itemView.findViewById(R.id.foreground);
            winesList = (RecyclerView) itemView.findViewById(R.id.wines);
        }
    }
}
