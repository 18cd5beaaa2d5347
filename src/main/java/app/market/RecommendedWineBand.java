/*
 * Base for bands that recommend wines of one style. loadStyleBands tries the given style ids in
 * random order, searching priced vintages of each, limited when possible to a price range built
 * from the median price of the user's recently reviewed or scanned wines. The first style that
 * yields results goes to the callback as a StyleBandRow, together with the user's best-rated
 * related style. Each instance also takes a landscape drawable from a static pool shared by all
 * instances, used as placeholder and band key. Subclasses provide the title format, style id and
 * source section.
 */
package app.market;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import analytics.Analytics;
import app.adapters.VintageBandAdapter;
import app.listeners2.ResultAdapter;
import app.navigation.MarketSection;
import cache.MarketBandCache;
import callbacks.ResultCallback;
import app.bands.BandType;
import database.DaoProvider;
import explore.VintageSearch;
import host.BandHost;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import app.bandadapters.BandAdapterBase.BandViewHolder;
import ixdatix.BandScrollListener;
import ixdatix.ListBand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public abstract class RecommendedWineBand extends ListBand {

    /**
     * Name of the style tried last by loadStyleBands, or null when that style is not stored
     * locally; getTitle formats it.
     */
    public String styleName;
    /**
     * Name of the user's best-rated style related to the loaded one; getSubtitle shows it only for
     * ExploreSomethingNewBand.
     */
    public String likedStyleName;
    public FragmentActivity activity;
    public final int placeholderResId;
    public final Analytics.AnalyticsEvent bandType;
    /**
     * Pool of landscape drawables still available; it is static and shared by every instance, so
     * images are handed out without repetition across bands until the pool runs dry.
     */
    public static ArrayList<Integer> landscapeImageIds;

    public RecommendedWineBand(BandHost host, FragmentActivity activity, Analytics.AnalyticsEvent bandType) {
        super(host);
        {
            this.activity = activity;
            this.bandType = bandType;

            // Picked once per instance and kept for its lifetime; getBandKey returns the same
            // value.
            placeholderResId = pickLandscapeImage();
        }
    }

    /**
     * Initializes the landscapeImageIds list, if necessary.
     */
    public static void initLandscapeImages() {

        if (landscapeImageIds==null) {
            landscapeImageIds = new ArrayList<>();
        }

        // Refilled whenever the pool is empty, not only when it is first created, which is what
        // lets pickLandscapeImage start a new round.
        if(landscapeImageIds.isEmpty()) {
            landscapeImageIds.add(R.drawable.landscape_1);
            landscapeImageIds.add(R.drawable.landscape_2);
            landscapeImageIds.add(R.drawable.landscape_3);
            landscapeImageIds.add(R.drawable.landscape_4);
            landscapeImageIds.add(R.drawable.landscape_5);
        }
    }

    /**
     * Returns a price range around the median price of the vintages the user
     * reviewed last, falling back to their latest matched label scans.
     *
     * @return the price range, or null if no prices are known
     */
    public static PriceRange queryPriceRange() {

        // Fetch the user's latest reviews
        QueryBuilder latestReviewsQuery = DaoProvider.getReviewDao().queryBuilder();
        // Keeps the five newest reviews, ordered by creation time descending.
        latestReviewsQuery.where(androidx.appcompat.widget.j0_2.b(ReviewDao.Properties.UserId));
        latestReviewsQuery.orderDesc(ReviewDao.Properties.Created_at);
        latestReviewsQuery.limit(5);
        List<Review> latestReviews = latestReviewsQuery.list();

        // Collect the local ids of those reviews
        List<Long> reviewLocalIds = new ArrayList<>();
        if (latestReviews!=null && !latestReviews.isEmpty()) {
            for (Review review : latestReviews) {
                reviewLocalIds.add(review.getLocal_id());
            }
        }

        // Fetch the user vintages of those reviews
        QueryBuilder reviewsWineQuery = DaoProvider.getUserVintageDao().queryBuilder();
        // Only user vintages attached to one of those reviews are kept; their local vintages
        // supply the prices.
        reviewsWineQuery.where(
                androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id),
                UserVintageDao.Properties.Review_id.in(reviewLocalIds));
        List<UserVintage> reviewsUserVintages = reviewsWineQuery.list();

        // Try with their ratings
        PriceRange result = medianPriceRange(reviewsUserVintages);

        // Null means no positive median price was found among the reviewed wines, so the five
        // newest user vintages linked to a matched label scan are tried instead; the result may
        // still be null.
        if (result==null) {

            // Try with scans instead
            QueryBuilder scansWineQuery = DaoProvider.getUserVintageDao().queryBuilder();
            scansWineQuery.where(androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id));
            Join joinQuery = scansWineQuery.join(UserVintageDao.Properties.Local_label_id, LabelScan.class);
            joinQuery.where(LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched));
            scansWineQuery.orderDesc(UserVintageDao.Properties.Id);
            scansWineQuery.limit(5);
            List<UserVintage> scansUserVintages = scansWineQuery.list();

            result = medianPriceRange(scansUserVintages);
        }

        return result;
    }

    /**
     * Finds the median price of a list of user vintages, and then returns a
     * PriceRange object containing a range extending 50% to each side of that median value.
     *
     * @param vintages The list of user vintages with prices
     * @return The PriceRange, or null if no prices are known
     */
    public static PriceRange medianPriceRange(List<UserVintage> vintages) {

        // Null or empty input yields null, the same as input with no usable price.
        if (vintages == null || vintages.isEmpty()) {
            return null;
        }

        List<Float> prices = new ArrayList<>();
        for (UserVintage v : vintages) {
            Vintage localVintage = v.getLocal_vintage();
            if (localVintage != null && localVintage.getPriceAvailability()!= null && localVintage.getPriceAvailability().getMedian() != null) {
                final float amount = localVintage.getPriceAvailability().getMedian().getAmount();
                // Zero or negative prices are skipped, as are vintages without a local vintage,
                // price availability or median.
                if (amount > 0) {
                    prices.add(amount);
                }
            }
        }

        if (!prices.isEmpty()) {
            Collections.sort(prices);

            float med = 0;

            // An even count averages the two middle prices: 10, 20, 30, 40 gives (20 + 30) / 2 =
            // 25. An odd count takes the middle one: 10, 20, 50 gives 20.
            if (prices.size() % 2 == 0) {
                med = (prices.get(prices.size() / 2) + prices.get(prices.size() / 2 - 1)) / 2;
            } else {
                med = prices.get(prices.size() / 2);
            }

            PriceRange result = new PriceRange();
            Range range = new Range();
            result.defaults = range;
            float deviation = med * 0.5f;

            // Bounds are the median plus and minus half of it, truncated toward zero: a median of
            // 25 spans 12.5 to 37.5, stored as 12 and 37. Only the defaults range of the
            // PriceRange is filled.
            range.minimum = (int) (med - deviation);
            range.maximum = (int) (med + deviation);

            return result;
        } else {
            return null;
        }
    }

    /**
     * Randomly selects a landscape image, removes it from the pool and returns it.
     *
     * @return the drawable id
     */
    public int pickLandscapeImage() {

        initLandscapeImages();

        Random random = new Random();
        // nextInt needs a non-empty pool; initLandscapeImages above has just refilled it if it was
        // empty.
        int position = random.nextInt(landscapeImageIds.size());
        int picked = landscapeImageIds.get(position);
        landscapeImageIds.remove(position);

        // Refill the pool once it is empty, leaving out the image just picked
        if (landscapeImageIds.isEmpty()) {
            initLandscapeImages();
            // The Integer cast makes this remove the value rather than the element at that index.
            // Leaving out the image just picked keeps a new round from repeating it: after five
            // picks the refilled pool holds the other four.
            landscapeImageIds.remove((Integer) picked);
        }
        return picked;
    }

    /**
     * Builds the title from the style name, which is null when the style is not found locally.
     */
    public abstract String formatTitle(String wineStyleName);

    /**
     * @return the style id given to the band's adapter
     */
    public abstract Long getStyleId();

    public abstract MarketSection getSource();

    /**
     * Needs a non-empty, modifiable list, since it is shuffled in place and the caller's order
     * changes. Database queries and searches run synchronously here, so it belongs off the main
     * thread.
     */
    public void loadStyleBands(final ResultCallback callback, final List<Long> styles, BandType cardType) {

        if(styles == null || styles.isEmpty()){
            callback.onError();
            return;
        }

        boolean success = false;

        // Shuffle the styles
        Collections.shuffle(styles);

        // Computed once before the loop so every style is searched within the same price range;
        // when no price is known the search has no price limit.
        PriceRange priceRange = queryPriceRange();

        // Try the styles until one yields vintages
        for (long styleId : styles) {

            VintageBandAdapter adapter;
            List<Vintage> vintages;

            try {
                QueryBuilder wineStyleQueryBuilder = DaoProvider.getWineStyleDao().queryBuilder();
                wineStyleQueryBuilder.where(WineStyleDao.Properties.Id.eq(styleId));
                WineStyle wineStyle = (WineStyle) wineStyleQueryBuilder.unique();
                String styleName = null;
                Long suggestedStyleId = null;
                Long bandStyleId = null;

                if (wineStyle != null) {
                    styleName = wineStyle.getName();
                    bandStyleId = styleId;
                }
                // Updated on each attempt, so it ends up naming the last style tried.
                this.styleName = styleName;

                VintageSearch search = new VintageSearch(null, styleId, null, null, null);
                // Asks for one page of up to 50 vintages that have prices and at least five
                // ratings.
                search.page = 0;
                search.perPage = 50;
                search.minRatingsCount = 5;
                search.withPrices = true;
                if (priceRange != null) {
                    search.setPriceRange(priceRange);
                }
                search.execute();
                vintages = search.results;
                // A null result skips to the next style; an empty but non-null list still builds a
                // band.
                if (vintages == null) {
                    continue;
                }

                // Find the user's best rated related style
                String query = "SELECT USER_WINE_STYLE.* " +
                        "FROM USER_WINE_STYLE " +
                        "WHERE " + UserWineStyleDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                        " AND " + UserWineStyleDao.Properties.Ratings_count.columnName + " > 3" +
                        " AND " + UserWineStyleDao.Properties.Style_id.columnName + " IN (" +
                        "SELECT WINE_STYLE_RELATED." + WineStyleRelatedDao.Properties.Related_id.columnName + " " +
                        "FROM WINE_STYLE_RELATED " +
                        "WHERE " + WineStyleRelatedDao.Properties.Style_id.columnName + " = " + styleId + ") " +
                        "ORDER BY " + UserWineStyleDao.Properties.Ratings_average.columnName + " DESC " +
                        "LIMIT 1";

                // The query picks at most one related style with more than three ratings from this
                // user, the one with the highest average. Any failure while reading it is logged
                // and leaves suggestedStyleId null, so the band is still built; try-with-resources
                // closes the cursor.
                try (Cursor cursor = DaoProvider.rawQuery(query)) {
                    try {
                        cursor.moveToFirst();
                        final List<UserWineStyle> userWineStyles = DaoProvider.getUserWineStyleDao().loadAllDeepFromCursor(cursor);

                        if (!userWineStyles.isEmpty()) {
                            UserWineStyle suggestedUserWineStyle = userWineStyles.get(0);
                            if(suggestedUserWineStyle != null){
                                this.likedStyleName = suggestedUserWineStyle.getWineStyle().getName();
                                suggestedStyleId = suggestedUserWineStyle.getStyle_id();
                            }
                        }
                    } catch (Exception e) {
                        android.util.Log.e("b", "Exception: " + e);
                    }
                }

                adapter = new VintageBandAdapter(
                        activity,
                        bandType,
                        getSource(),
                        false,
                        activity.getSupportFragmentManager(),
                        cardType);

                // The search results are appended to the adapter's own vintage list, then refresh
                // is called so the adapter sees them; a null list gets nothing.
                List<Vintage> bandVintages = adapter.vintages;
                if(bandVintages != null){
                    bandVintages.addAll(vintages);
                    adapter.refresh();
                }


                adapter.bandName = getBandName();
                adapter.styleId = getStyleId();
                adapter.showPrices = true;
                adapter.setShowRatings(true);

                // Style shown by this band, if it is known locally
                adapter.bandStyleId = bandStyleId;
                adapter.position = getPosition();

                MarketBandCache.add(vintages);
                // The row carries the suggested related style id, not the band's style id;
                // bindViewHolder reports it as Style_id.
                callback.onResult(new StyleBandRow(adapter, suggestedStyleId));
                success = true;
                // Stops at the first style that gets here; later styles are never searched.
                break;
            } catch (IOException e) {
                // Continue to the next style
            }
        }

        // Still false when every style returned null results or failed with an IOException.
        if (!success) {
            callback.onError();
        }
    }

    @Override
    public String getSubtitle() {
        // The instanceof check limits the liked-style subtitle to ExploreSomethingNewBand; other
        // subclasses get null unless they override this.
        if (this instanceof ExploreSomethingNewBand && !TextUtils.isEmpty(likedStyleName)) {
            return activity.getString(R.string.because_you_like_wine, likedStyleName);
        }
        return null;
    }

    @Override
    public int getBandKey() {
        // The landscape drawable id picked in the constructor doubles as the band key.
        return placeholderResId;
    }

    public String getImageUrl() {
        return null;
    }

    @Override
    public Uri getImageUri() {
        // getImageUrl returns null here, so this is null unless a subclass overrides getImageUrl.
        return getImageUrl() != null ? Uri.parse(getImageUrl()) : null;
    }

    @Override
    public String getTitle() {
        return formatTitle(styleName);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BandViewHolder viewHolder = (BandViewHolder) holder;
        StyleBandRow item = (StyleBandRow) getItem(position);

        // Each bind attaches the row's own adapter and a scroll listener over its items, then asks
        // preloadItems to load ahead starting at index 0.
        viewHolder.recyclerView.setAdapter(item.adapter);
        ResultAdapter adapter = item.adapter;
        List listToDisplay = adapter.getItems();
        viewHolder.recyclerView.addOnScrollListener(new BandScrollListener(this, adapter, listToDisplay, null));
        preloadItems(0, 3, adapter, listToDisplay, null);
        trackBand(getPosition(), "Style_id", item.styleId, "Layout", "Perfect Bottles");
    }

    /**
     * Pairs the loaded adapter with the user's suggested related style id, which may be null.
     */
    public static class StyleBandRow {
        public final VintageBandAdapter adapter;
        public final Long styleId;

        public StyleBandRow(VintageBandAdapter adapter, Long styleId) {
            this.adapter = adapter;
            this.styleId = styleId;
        }
    }
}
