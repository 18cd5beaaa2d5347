/*
 * Market band of vintages found by the price agent. loadData runs one blocking explore request
 * with the currency, the stored state and fixed filters, then maps the result to Vintage objects.
 * When there are at least two, it wraps them in a new MarketBand adapter, caches them and passes
 * the adapter to the callback. Every failure path calls onError instead, and createViewHolder logs
 * the band as shown, with its position.
 */
package app.market;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.views.BubblesTextureView;

import app.adapters.MarketBand;
import analytics.Analytics;
import app.bandlist.BandListAdapter;
import app.bands.BandType;
import callbacks.ResultCallback;
import cache.MarketBandCache;
import host.BandHost;
import app.navigation.CurrencyHelper;
import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import api.ApiClient;
import ixdatix.ListBand;

import java.io.IOException;
import java.util.List;

public class PriceAgentTopListBand extends ListBand<MarketBand> {
    public final FragmentActivity activity;

    public PriceAgentTopListBand(BandHost messenger, FragmentActivity activity) {
        super(messenger);
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.PRICE_AGENT_TOP_LIST;
    }

    @Override
    public synchronized void loadData(ResultCallback resultCallback) throws IOException {

        // Arguments are positional and nearly all are null; the currency code, the saved state
        // preference (null when unset) and the trailing flags are the only filters set, so
        // shifting any argument changes which filter gets which value.
        retrofit2.Response apiResponse = ApiClient.getInstance().getService().exploreUWPP(null, null, null, null, null, null, null, null, null, null, null, null, CurrencyHelper.getCurrencyCode(), CoreApplication.instance.getPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, Boolean.TRUE, null, null, false, null, null, null, true, true, PriceAvailabilityType.vc).execute();



        // An unsuccessful response, a null body or too few vintages each report onError, so the
        // band is not shown.
        if (apiResponse != null && apiResponse.isSuccessful()) {
            ExploreResult exploreResult = (ExploreResult) apiResponse.body();
            if (exploreResult != null) {
                List<Vintage> vintages = VintageMapper.toVintages(PriceHelper.fromExploreResult(exploreResult, true).vintages);
                // One vintage is too few: with a single result, size() > 1 is false and onError is
                // called.
                if(vintages != null && vintages.size() > 1) {
                    // Each successful load builds a new adapter, and loaded, position and tracking
                    // name are all set before onResult, so the host receives a ready adapter.
                    adapter = new MarketBand(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT, false, BandType.PRICE_AGENT_TOP_LIST);
                    adapter.setVintages(vintages);
                    adapter.loaded = true;
                    adapter.bandPosition = getBandPosition();
                    adapter.trackingName = getTrackingName();
                    MarketBandCache.store(vintages);
                    resultCallback.onResult(adapter);
                } else {
                    resultCallback.onError();
                }
            } else {
                resultCallback.onError();
            }
        } else {
            resultCallback.onError();
        }

    }

    @Override
    public BandListAdapter.BandViewHolder createViewHolder(ViewGroup parent) {
        BandListAdapter.BandViewHolder viewHolder = super.createViewHolder(parent);
        // Tracking sits in createViewHolder, so it fires when a holder is created, not on every
        // bind.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", getTrackingName(),
                "Position of the band", getBandPosition());
        return viewHolder;
    }

    @Override
    public BubblesTextureView.Scheme getBubblesScheme() {
        return BubblesTextureView.Scheme.GRAPEVINE;
    }

    @Override
    public String getTrackingName() {
        return "Found by Cellarmate price agent";
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.found_by_soltator_price_agent);
    }

    @Override
    public String getSubtitle() {
        return activity.getString(R.string.price_agent_top_list_subtitle);
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_discount_sticker_24dp;
    }
}
