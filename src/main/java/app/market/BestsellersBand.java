/*
 * Loads and shows a band of bestselling vintages for the user's country or state. loadData runs a
 * blocking explore request, converts prices, maps the results to vintages and hands a newly built
 * VintageBandAdapter to the callback, also adding the vintages to MarketBandCache. An unsuccessful
 * response or an empty result goes to onError instead. The title names the region, preferring the
 * API client's state over its country.
 */
package app.market;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.views.BubblesTextureView;

import analytics.Analytics;
import api.ApiClient;
import app.adapters.VintageBandAdapter;
import app.navigation.CountryHelper;
import app.navigation.CurrencyHelper;
import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.StateHelper;
import app.navigation.VintageMapper;
import cache.MarketBandCache;
import callbacks.ResultCallback;
import app.bands.BandType;
import host.BandHost;
import app.bandadapters.BandAdapterBase.BandViewHolder;
import ixdatix.ListBand;

import java.io.IOException;
import java.util.List;

public class BestsellersBand extends ListBand<VintageBandAdapter> {
    public final FragmentActivity activity;

    public BestsellersBand(BandHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.BESTSELLERS;
    }

    @Override
    public synchronized void loadData(final ResultCallback callback) throws IOException {
        // Only the currency code, the stored state preference, the top-list filter and a few flags
        // are set; every other filter is null or zero. An IOException from the call is not caught
        // and reaches the caller rather than onError.
        retrofit2.Response bestsellersResult = ApiClient.getInstance().getService().exploreUWPP(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                CurrencyHelper.getCurrencyCode(),
                CoreApplication.instance.getPreferences().getString("pref_key_state", null),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                false,
                null,
                null,
                true,
                TopListFilter.VC,
                null,
                null,
                true,
                true,
                null).execute();

        if (bestsellersResult.isSuccessful() && bestsellersResult.body() != null) {
            // Prices are converted before mapping so the vintages carry the converted prices; a
            // null or empty list falls through to onError.
            List<Vintage> vintages = VintageMapper.toVintages(PriceHelper.convert((ExploreResult) bestsellersResult.body(), true).items);
            if (vintages != null && !vintages.isEmpty()) {
                adapter = new VintageBandAdapter(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_BESTSELLERS, false, BandType.BESTSELLERS);
                adapter.setVintages(vintages);
                adapter.showPrices = true;
                // The band position is copied into the adapter at load time, so a later move of
                // the band is not reflected there.
                adapter.position = getPosition();
                adapter.bandName = "Bestsellers";
                MarketBandCache.add(vintages);
                callback.onResult(adapter);
                return;
            }
        }

        //If no success
        callback.onError();
    }

    @Override
    public BandViewHolder createViewHolder(ViewGroup parent) {
        BandViewHolder result = super.createViewHolder(parent);
        // Counted once per created view holder, together with the band's current position and a
        // fixed layout label.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", "Bestsellers", "Position of the band", getPosition(), "Layout", "Perfect Bottles");
        return result;
    }

    @Override
    public String getTitle() {
        // An empty or null state selects the country name; otherwise the state code is turned into
        // a name through the app resources.
        String region = TextUtils.isEmpty(ApiClient.getState()) ? CountryHelper.getCountryName(ApiClient.getCountry()) : StateHelper.getStateName(activity.getResources(), ApiClient.getState());
        return activity.getString(R.string.bestsellers_title, region);
    }

    @Override
    public BubblesTextureView.Scheme getBubblesScheme() {
        return BubblesTextureView.Scheme.BARREL;
    }

    @Override
    public String getBandName() {
        return "Bestsellers";
    }
}
