/*
 * Common loading for taste preference bands of the style, grape or region kind. loadBands reads
 * the user's wine preference profile, keeps the entries of this band's kind and picks one at
 * random. It resolves that entry's name through the subclass's getPreferenceName, then runs an
 * explore query filtered by that single id, and the resulting vintages become a MarketBand passed
 * to the callback. objectId, grapeDetails, preferenceName and fromRatings are written by loadBands
 * and read later by subclasses and getTitle, so they describe the most recent load.
 */
package app.market;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import api.ApiClient;
import app.adapters.MarketBand;
import app.navigation.ExploreDefaults;
import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import app.bands.BandType;
import cache.MarketBandCache;
import callbacks.ResultCallback;
import app.bandadapters.BandAdapterBase;
import host.BandHost;
import retrofit2.Response;
import preferences.PreferenceStore;
import ixdatix.ListBand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TastePreferenceBand extends ListBand<MarketBand> {

    /**
     * Activity belonging to the band.
     */
    public final FragmentActivity activity;

    /**
     * Fixed at construction, it decides the band type, which profile entries count, which explore
     * filter gets the id, and the analytics name.
     */
    public final PreferenceKind preferenceKind;

    /**
     * True when the chosen preference came from ratings or was declared. It picks between the two
     * title strings.
     */
    public boolean fromRatings;
    public String preferenceName;
    /**
     * Id of the chosen style, grape or region. It is set before getPreferenceName is called, since
     * subclasses look it up there.
     */
    public long objectId;
    /**
     * Fetched only for GRAPE bands, and left unchanged when that request fails.
     */
    public GrapeDeepdive grapeDetails;

    public TastePreferenceBand(BandHost host, FragmentActivity activity, PreferenceKind kind) {
        super(host);
        this.activity = activity;
        preferenceKind = kind;
    }

    @Override
    public BandType getBandType() {
        switch (preferenceKind) {
            case GRAPE:
                return BandType.GRAPE_TASTE_PREFERENCE;
            case STYLE:
                return BandType.STYLE_TASTE_PREFERENCE;
            case REGION:
                return BandType.REGION_TASTE_PREFERENCE;
            default:
                return BandType.STYLE_TASTE_PREFERENCE;
        }
    }

    /**
     * Synchronized and blocking: up to three requests run in turn on the calling thread (profile,
     * grape details for GRAPE only, then explore). Every path that does not return after onResult
     * falls through to onError, including exceptions caught below. An IOException from the profile
     * request is thrown to the caller instead.
     */
    @Override
    public synchronized void loadBands(final ResultCallback callback) throws IOException {
        Response<WinePreferenceProfileBackend> response = ApiClient.getInstance().service().getWinePreferenceProfile(
            CoreApplication.getUserId()).execute();
        if (response.isSuccessful()) {
            WinePreferenceProfileBackend profile = response.body();
            try {
                // The profile is stored before any filtering. A null body makes this step or the
                // next line throw, which is caught and ends in onError.
                PreferenceStore.save(CoreApplication.getUserId(), response.body());

                if (profile.interested != null && !profile.interested.isEmpty()) {
                    List<UserWinePreferenceBackend> values = new ArrayList<>();
                    for (UserWinePreferenceBackend value : profile.interested) {
                        // Keeps only entries whose object type matches this band's kind. With two
                        // grape entries and one style entry, a GRAPE band chooses between the two
                        // grapes.
                        if (preferenceKind.objectType.equals(value.objectTypeId)) {
                            values.add(value);
                        }
                    }
                    if (!values.isEmpty()) {
                        // Shuffling makes the choice random, so repeated loads can show different
                        // preferences.
                        Collections.shuffle(values);
                        UserWinePreferenceBackend chosen = values.get(0);
                        objectId = chosen.objectId;

                        if (PreferenceKind.GRAPE.equals(preferenceKind)) {
                            Response<GrapeDeepdive> grapeDetailsResponse = ApiClient.getInstance().service()
                                .getGrape(objectId)
                                .execute();
                            if (grapeDetailsResponse.isSuccessful()) {
                                grapeDetails = grapeDetailsResponse.body();
                            }
                        }

                        // Must come after objectId is set, since subclasses read it to resolve the
                        // name.
                        preferenceName = getPreferenceName();

                        // Ratings-sourced or declared preferences get the because-you-like title,
                        // and others get the interested title.
                        fromRatings = Source.RATINGS.equals(chosen.source) || TypeOf.DECLARED.equals(chosen.typeOf);

                        // The chosen id goes into exactly one filter slot, matching the kind,
                        // while the other two stay null. The stored state preference and the
                        // explore defaults are sent on every call, and grape bands also add the
                        // VARIETAL grape filter.
                        Response<ExploreResult> apiResponse = ApiClient.getInstance().service().exploreUWPP(
                            PreferenceKind.STYLE.equals(preferenceKind) ? Collections.singletonList(objectId) : null,
                            null,
                            null,
                            PreferenceKind.GRAPE.equals(preferenceKind) ? Collections.singletonList(objectId) : null,
                            null,
                            PreferenceKind.REGION.equals(preferenceKind) ? Collections.singletonList(objectId) : null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ExploreDefaults.defaults(),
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
                            PreferenceKind.GRAPE.equals(preferenceKind) ? GrapeFilter.VARIETAL : null,
                            false,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            true,
                            true,
                            null).execute();
                        if (apiResponse.isSuccessful()) {
                            ExploreResult result = apiResponse.body();
                            if (result != null) {
                                // The vintages come from the ExplorePriceResult that
                                // PriceHelper.findPrices builds from the explore result.
                                PriceHelper.ExplorePriceResult pricedVintages = PriceHelper.findPrices(result, true);
                                List<Vintage> vintages = VintageMapper.toVintages(pricedVintages.vintages);
                                // At least two vintages are needed. A single match or none ends in
                                // onError.
                                if (vintages.size() > 1) {

                                    // The adapter is built with this band's own type, so each kind
                                    // keeps its band type in the MarketBand.
                                    adapter = new MarketBand(activity, AnalyticsEvent.MARKET_ACTION_BAND, MarketSection.MARKET_TASTE_PREFERENCE, false, getBandType());
                                    if (adapter.vintages != null) {
                                        adapter.vintages.addAll(vintages);
                                        adapter.refresh();
                                    }
                                    adapter.loaded = true;
                                    adapter.bandPosition = getPosition();
                                    adapter.analyticsName = getAnalyticsName();
                                    MarketBandCache.put(vintages);
                                    callback.onResult(adapter);
                                    // Returning here keeps the onError at the end from also
                                    // running after success.
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception inside the try, such as one from a null field in the response, is
                // only logged, and control then reaches onError.
                Log.e("m0", "Exception", e);
            }
        }
        callback.onError();
    }

    /**
     * Tracks a show event each time a holder is created, using the current analytics name and
     * position, rather than on bind.
     */
    @Override
    public BandAdapterBase.BandViewHolder createViewHolder(ViewGroup parent) {
        BandAdapterBase.BandViewHolder viewHolder = super.createViewHolder(parent);

        Analytics.getInstance().track(AnalyticsEvent.MARKET_SHOW_BAND,
            "Band type", getAnalyticsName(),
            "Position of the band", getPosition(),
            "Layout", "Perfect Bottles");

        return viewHolder;
    }

    @Override
    public String getTitle() {
        // Both strings are formatted with preferenceName, which only loadBands sets.
        if (fromRatings) {
            return activity.getString(R.string.because_you_like_wine, preferenceName);
        } else {
            return activity.getString(R.string.taste_preference_interested, preferenceName);
        }
    }

    @Override
    public String getAnalyticsName() {
        // Built from the kind's key, for example "Best of the grape you like" for a GRAPE band.
        return "Best of the " + preferenceKind.key + " you like";
    }

    /**
     * @return The name of the chosen preference.
     */
    public abstract String getPreferenceName();

    /**
     * Tasty Preference Types.
     */
    public enum PreferenceKind {
        /**
         * key feeds the analytics name. objectType is compared with each profile entry's
         * objectTypeId when filtering.
         */
        STYLE("style", ObjectTypeId.STYLE),
        GRAPE("grape", ObjectTypeId.GRAPE),
        REGION("region", ObjectTypeId.REGION);

        public final String key;
        public final ObjectTypeId objectType;

        PreferenceKind(String key, ObjectTypeId objectType) {
            this.key = key;
            this.objectType = objectType;
        }
    }
}
