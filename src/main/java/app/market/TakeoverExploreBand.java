/*
 * Recommended-wine band whose contents come from an explore query passed in by the caller, not
 * from the band's own loading. loadExplore stores the query title and description, which
 * formatTitle and getImageUrl then return. It runs one blocking explore request, requests prices,
 * caches the vintages and delivers one row holding a ready MarketBand.
 */
package app.market;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import analytics.Analytics.AnalyticsEvent;
import api.ApiClient;
import app.adapters.MarketBand;
import app.merchandising.MultiResultCallback;
import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import app.bands.BandType;
import cache.MarketBandCache;
import callbacks.ResultCallback;
import database.DaoProvider;
import host.BandHost;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class which represents a takeover explore band.
 */
public class TakeoverExploreBand extends RecommendedWineBand {

    /**
     * Set by loadExplore. getImageUrl returns queryTitle and formatTitle returns queryDescription,
     * ignoring its argument, so both are null until loadExplore runs.
     */
    public String queryTitle;
    public String queryDescription;

    public TakeoverExploreBand(BandHost host, FragmentActivity context) {
        super(host, context, AnalyticsEvent.MARKET_ACTION_BAND);
    }

    @Override
    public BandType getBandType() {
        return BandType.TAKE_OVER_EXPLORE;
    }

    @Override
    public String formatTitle(String title) {
        return queryDescription;
    }

    @Override
    public Long getStyleId() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return queryTitle;
    }

    @Override
    public MarketSection getSource() {
        return MarketSection.MARKET_TAKEOVER_EXPLORE;
    }

    @Override
    public String getAnalyticsName() {
        return "Takeover Explore";
    }

    /**
     * The callback must be a MultiResultCallback, or the cast at the end throws
     * ClassCastException. The fields are set before the request, so they hold the new values even
     * if the request fails.
     */
    public void loadExplore(Uri uri, String queryTitle, String queryDescription, ResultCallback callback) throws IOException {
        this.queryTitle = queryTitle;
        this.queryDescription = queryDescription;

        // Runs the explore request for the URI synchronously on the calling thread.
        Response<ExploreResult> exploreResponse = ApiClient.getInstance().service().explore(uri.toString(), 20).execute();
        if (exploreResponse.isSuccessful()) {
            ExploreResult exploreResult = exploreResponse.body();
            // Nothing is built when no records matched.
            if (exploreResult != null && exploreResult.records_matched > 0) {
                List<Vintage> vintages = new ArrayList<>();
                for (MatchBackend matchBackend : exploreResult.matches) {
                    VintageMapper.prepare(matchBackend.vintage, false);
                    vintages.add((Vintage) com.stripe.android.a_2.a(matchBackend.vintage, DaoProvider.getVintageDao()));
                }

                // Load prices.
                List<Long> vintageIds = new ArrayList<>();
                // Prices are requested for every mapped vintage before the band is created, and
                // the returned response is not kept here.
                for (Vintage vintage : vintages) {
                    vintageIds.add(vintage.getId());
                }
                PriceHelper.loadPrices(vintageIds);
                MarketBandCache.put(vintages);

                MarketBand band = new MarketBand(activity,
                        AnalyticsEvent.MARKET_ACTION_BAND,
                        MarketSection.MARKET_TAKEOVER_EXPLORE,
                        false, BandType.TAKE_OVER_EXPLORE);

                // Vintages are added, and the adapter refreshed, only if the adapter created its
                // list.
                if (band.vintages != null) {
                    band.vintages.addAll(vintages);
                    band.refresh();
                }
                band.analyticsName = "Takeover Explore";
                band.loaded = true;
                band.bandPosition = getPosition();
                // One row wraps the ready band with a null second value, and it is delivered
                // through onResults rather than onResult.
                Object[] rows = {new RecommendedWineBand.StyleBandRow(band, null)};
                ((MultiResultCallback) callback).onResults(rows);
            }
        }
    }

}
