/*
 * Band of recommended vintages for the current user. loadData reads a price range from
 * RecommendedWineBand and asks the API for up to 20 recommendations within it. It fills a
 * MarketBand adapter, starts price loading for the vintage ids, caches the vintages and passes the
 * adapter to the callback. The header shows the user's image and first name when these are known,
 * and bindViewHolder puts the loaded adapter into the row's nested RecyclerView.
 */
package app.market;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.views.BubblesTextureView;

import app.adapters.MarketBand;
import analytics.Analytics;
import app.bandlist.BandListAdapter;
import app.bands.BandType;
import callbacks.ResultCallback;
import cache.MarketBandCache;
import app.data.UserRepository;
import host.BandHost;
import app.navigation.AppFlags;
import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import api.ApiClient;
import ixdatix.ListBand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecommendedForYouBand extends ListBand {
    public final FragmentActivity activity;

    public RecommendedForYouBand(BandHost loginEventMessenger, FragmentActivity activity) {
        super(loginEventMessenger);
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.RECOMMENDED_FOR_YOU;
    }

    @Override
    public synchronized void loadData(ResultCallback resultCallback) throws IOException {
        // With a null range both bounds are sent as null, leaving the price bounds unset.
        PriceRange range = RecommendedWineBand.queryPriceRange();
        retrofit2.Response vintageResultApiResponse = ApiClient.getInstance().getService()
                .getUserVintageRecommendations(
                        CoreApplication.getUserId(),
                        range != null ? range.defaults.minimum : null,
                        range != null ? range.defaults.maximum : null, 20).execute();

        if (vintageResultApiResponse.isSuccessful()) {
            List results = (List) vintageResultApiResponse.body();
            // An empty list reports onError, so the band is hidden when there are no
            // recommendations.
            if(results.size() > 0) {
                MarketBand marketBand = new MarketBand(activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_RECOMMENDED_FOR_YOU_ML, false, activity.getSupportFragmentManager(), BandType.RECOMMENDED_FOR_YOU);
                List<Vintage> vintages = VintageMapper.toVintages(results);
                // The vintages are added to the adapter's own list, then refresh() is called; if
                // that list is null the adapter stays empty, although loaded is still set below.
                List<Vintage> bandVintages = marketBand.vintages;
                if (bandVintages != null) {
                    bandVintages.addAll(vintages);
                    marketBand.refresh();
                }

                // Collects every vintage id, sized to the result count, for the price request
                // below, which is started before the adapter is returned.
                ArrayList<Long> ids = new ArrayList<>(vintages.size());
                for (Vintage vintage : vintages) {
                    ids.add(vintage.getId());
                }
                PriceHelper.loadPrices(ids);
                marketBand.loaded = true;
                marketBand.trackingName = getTrackingName();
                marketBand.bandPosition = getBandPosition();
                MarketBandCache.store(vintages);
                resultCallback.onResult(marketBand);
            } else{
                resultCallback.onError();
            }
        } else {
            resultCallback.onError();
        }
    }

    @Override
    public BandListAdapter.BandViewHolder createViewHolder(ViewGroup parent) {
        BandListAdapter.BandViewHolder viewHolder = super.createViewHolder(parent);
        // Logged when the holder is created, with the band position and a fixed layout label.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", getTrackingName(),
                "Position of the band", getBandPosition(),
                "Layout", "Perfect Bottles");
        return viewHolder;
    }

    @Override
    public int getPlaceholderResId() {
        return R.drawable.ic_user_placeholder_round;
    }

    @Override
    public Uri getImageUri() {
        User user = UserRepository.getCurrentUser();
        // Yields a Uri only when there is a current user with a non-empty image id that AppFlags
        // turns into a non-empty URL; every other case returns null.
        if (user != null && !TextUtils.isEmpty(user.getImage_id())) {
            String url = AppFlags.imageUrl(user.getImage_id());
            if (!TextUtils.isEmpty(url)) {
                return Uri.parse(url);
            }
        }
        return null;
    }

    @Override
    public View.OnClickListener getImageClickListener(ImageView userImage) {
        return new com.stripe.android.view.a_2(this, userImage, 18);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BandListAdapter.BandViewHolder itemVH = (BandListAdapter.BandViewHolder) viewHolder;
        // Item i is the MarketBand passed to onResult; setting it on each bind replaces whatever
        // adapter the recycled holder held.
        MarketBand perfectBox = (MarketBand) getItem(i);
        itemVH.recyclerView.setAdapter(perfectBox);
    }

    @Override
    public BubblesTextureView.Scheme getBubblesScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public String getTrackingName() {
        return "Recommended for you - ML";
    }

    @Override
    public String getTitle() {
        String firstName = (String) CoreApplication.instance.getPreferences().getString("pref_key_first_name", "");
        // A missing or empty stored first name falls back to the title without a name.
        if (!TextUtils.isEmpty(firstName)) {
            return activity.getString(R.string.recommended_for_you_user_title, firstName);
        }
        return activity.getString(R.string.recommended_for_you_title);
    }

    @Override
    public String getSubtitle() {
        return activity.getString(R.string.recommended_for_you_subtitle);
    }
}
