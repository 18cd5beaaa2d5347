/*
 * Builds a market band of wines from the current user's wish list. load reads the wishlisted
 * vintages from the local database and fetches their prices, storing them in one transaction. It
 * keeps only vintages that exist locally and have a price of an accepted type. With fewer than two
 * such wines the band is shown empty; otherwise up to 50 sorted wines go to setBand, are cached
 * and counted. onCreateViewHolder later reports that count in a show-band analytics event.
 */
package ixdatix;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import cache.MarketBandCache;

import common.VintageComparator;

import config.BandConfiguration;

import database.DaoProvider;

import app.navigation.MarketSection;
import app.navigation.PriceHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import market.BandAdapterBase.BandViewHolder;

import section.SectionHost;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WishlistBandAdapter extends BaseBand {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced by the query result on each load; mapVintagesById reads it to pair vintages with
     * the user's entries.
     */
    public List<UserVintage> userVintages = new ArrayList();

    public MarketSection bandType;
    public int titleRes;
    /**
     * Set to the final number of wines at the end of a successful load and sent with the show-band
     * event.
     */
    public int wineCount;
    public Action showBand;
    public Action actionBand;

    /**
     * Fixes the title, analytics events and section type for the wishlist band; activity and
     * manager are inherited fields.
     */
    public WishlistBandAdapter(@NonNull final SectionHost context, final FragmentActivity activity, final FragmentManager fragmentManager) {

        super(context);
        titleRes = R.string.from_your_wish_list;
        showBand = AnalyticsEvent.MARKET_SHOW_BAND;
        actionBand = AnalyticsEvent.MARKET_ACTION_BAND;
        bandType = MarketSection.MARKET_FROM_YOUR_WISHLIST;

        this.activity = activity;
        this.manager = fragmentManager;

    }

    @NonNull
    @Override
    public BandViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The base class builds the holder; actions and span are added on top of it.
        final BandViewHolder bandViewHolder = super.onCreateViewHolder(parent);
        setupActions(bandViewHolder.actionsView);
        if (resultAdapter != null) {
            setSpan(DEFAULT_INDEX, 3, null);
        }
        // Tracked each time a holder is created, with the count from the last successful load, or
        // 0 before one.
        Analytics.getInstance().track(showBand,
                new Serializable[]{"Band type", "From your wishlist",
                        "Position of the band", getPosition(),
                        "Layout", getLayoutName(resultAdapter),
                        "Number of wines", wineCount});
        return bandViewHolder;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @Override
    public String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public Uri getImageUri() {
        return null;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    /**
     * Keys each entry by vintage id. If two entries share an id, the later one in the list wins,
     * because HashMap.put replaces the earlier value.
     */
    public final Map<Long, UserVintage> mapVintagesById() {
        HashMap<Long, UserVintage> hashMap = new HashMap();
        Iterator it = userVintages.iterator();

        while (it.hasNext()) {
            UserVintage userVintage = (UserVintage) it.next();
            hashMap.put(userVintage.getVintage_id(), userVintage);
        }

        return hashMap;
    }

    /**
     * Synchronized on this adapter, so two loads of the same band run one after the other.
     */
    @Override
    public synchronized void load(BandConfiguration bandConfiguration) throws IOException {
        visible = false;
        this.bandData = bandConfiguration;
        List<Vintage> vintages = new ArrayList<>();

        // Wishlisted vintages of the current user.
        QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
        queryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), new WhereCondition[]{UserVintageDao.Properties.Wishlisted_at.isNotNull()});
        userVintages = queryBuilder.list();

        // Fewer than two wishlisted entries, including none, shows the band empty without fetching
        // prices.
        if (userVintages.size() < 2) {
            showEmpty();
        } else {
            ArrayList<Long> idArray = new ArrayList<>();
            if (userVintages != null) {
                for (UserVintage userVintage : userVintages) {
                    // Entries without a vintage id are skipped, so idArray can be shorter than
                    // userVintages.
                    if (userVintage.getVintage_id() != null) {
                        idArray.add(userVintage.getVintage_id());
                    }
                }
            }

            PriceAvailabilityResponse priceAvailabilityResponse = PriceHelper.fetchPrices(idArray);
            // A null response, or one without a vintages map, also ends in showEmpty.
            if (priceAvailabilityResponse != null && priceAvailabilityResponse.vintages != null) {
                // All price writes for this response share one transaction; endTransaction in
                // finally runs even if a load or store throws.
                DaoProvider.beginTransaction();
                try {
                    for (Long vintageId : priceAvailabilityResponse.vintages.keySet()) {

                        // Only vintages found in the local database can join the band; a price for
                        // an unknown id is not stored.
                        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
                        if (vintage != null) {
                            PriceAvailabilityBackend price = priceAvailabilityResponse.vintages.get(vintageId);
                            // The price is stored for every known vintage, even one whose price
                            // type is rejected just below.
                            PriceHelper.storePrice(vintageId, price, priceAvailabilityResponse.market);

                            // For example, if five known vintages come back and two have a price
                            // type outside acceptedTypes, three go on to sorting.
                            if (price != null && price.price != null && PriceHelper.acceptedTypes.contains(price.price.type)) {
                                vintages.add(vintage);
                            }
                        }
                    }
                    DaoProvider.setTransactionSuccessful();
                } finally {
                    DaoProvider.endTransaction();
                }

                // The two-wine minimum is checked again after filtering. For example, three
                // wishlisted wines with only one accepted price give an empty band.
                if (vintages.size() < 2) {
                    showEmpty();
                    return;
                }

                try {
                    // If the comparator throws, the exception is dropped and the load goes on with
                    // the list in whatever order the sort left it.
                    Collections.sort(vintages, new VintageComparator(mapVintagesById(), 1));
                } catch (Exception e) {
                }

                // The band shows at most 50 wines.
                if (vintages.size() > 50) {
                    // Clearing the tail sublist trims the list in place, so 64 wines become the
                    // first 50 in sorted order.
                    vintages.subList(50, vintages.size()).clear();
                }

                // resultAdapter has to be non-null after setBand, since the next lines write to
                // it.
                setBand(vintages, activity, manager, actionBand, bandType);

                resultAdapter.title = "From your wishlist";
                resultAdapter.expanded = true;
                // The same trimmed list is cached and counted, so wineCount matches what the band
                // shows.
                MarketBandCache.cache(vintages);
                wineCount = vintages.size();
                finishLoad();
            } else {
                showEmpty();
            }
        }
    }

}
