/*
 * Builds a market band of wines that the user's mutual followers rated highly and that have a
 * price. loadBands runs several blocking requests in turn: first the follow list, then each
 * qualifying friend's rating activity, then prices. It fills two maps keyed by vintage id, one
 * with vintage data and one with the matching reviews, prunes both by price, and hands the
 * callback a FavoritesResult with the vintages and one chosen review per vintage. bindViewHolder
 * later reads that result back through getItem and copies it into the MarketBand adapter held by
 * the row's inner RecyclerView.
 */
package app.market;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.BubblesTextureView;

import analytics.Analytics.AnalyticsEvent;
import api.ApiClient;
import app.adapters.MarketBand;
import app.navigation.MarketSection;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import app.bands.BandType;
import callbacks.ResultCallback;
import app.bandadapters.BandAdapterBase;
import database.DaoProvider;
import host.BandHost;
import retrofit2.Response;
import util.LongSparseMap;
import ixdatix.ListBand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendsFavouritesBand extends ListBand<MarketBand> {

    /**
     * Used for the title string, as the context of the MarketBand built on success, and as the
     * source of that band's fragment manager.
     */
    public final FragmentActivity activity;

    public FriendsFavouritesBand(BandHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.FRIENDS_FAVORITES;
    }

    /**
     * Synchronized so that two loads of this band do not interleave, and every execute() call
     * blocks the calling thread. Unless a request throws IOException, the method ends in
     * callback.onResult or callback.onError. The choice rests only on whether more than three
     * vintages survive.
     */
    @Override
    public synchronized void loadBands(final ResultCallback callback) throws IOException {
        // Can hold the same id several times, once per qualifying review, and is only used to ask
        // for prices.
        List<Long> vintageIds = new ArrayList<>();
        // vintages and reviews share keys. Each id enters both when a review qualifies, and both
        // lose it together during the price pruning below.
        LongSparseMap<VintageBackend> vintages = new LongSparseMap<>(10);
        LongSparseMap<List<ReviewBackend>> reviews = new LongSparseMap<>(10);

        // Fetches the follow list of the current user in one blocking call. A failed or empty
        // response skips straight to the size check, which then fails and reports onError.
        Response<List<UserBackend>> followingResponse = ApiClient.getInstance().service().getFollowing(CoreApplication.getUserId(), 0, 200, true).execute();

        if (followingResponse != null && followingResponse.isSuccessful()) {
            List<UserBackend> followingBackendList = followingResponse.body();
            if (followingBackendList != null && !followingBackendList.isEmpty()) {
                // Only mutual followers count; stop after five of them.
                int userCount = 1;
                for (UserBackend user : followingBackendList) {
                    // Featured users are skipped, and the relationship must be set and go both
                    // ways. userCount starts at 1 and rises only for users that pass, so the check
                    // below breaks right after the fifth of them, at a count of 6.
                    if (!user.getIs_featured() && user.relationship != null && user.relationship.getIs_followed_by_me() && user.relationship.getIs_following_me()) {
                        // A failed activity request still counts the friend toward the five.
                        Response<List<ActivityItem>> activityResponse = ApiClient.getInstance().service()
                                .getRatingActivities(Long.toString(user.getId()), 0, 50, null).execute();

                        if (activityResponse != null && activityResponse.isSuccessful()) {
                            List<ActivityItem> activityItems = activityResponse.body();
                            if (activityItems != null && !activityItems.isEmpty()) {
                                for (ActivityItem item : activityItems) {
                                    // Only the reviewed verb on a user vintage qualifies, and the
                                    // instanceof check guards the cast below.
                                    if (item != null && ActivityVerb.reviewed.equals(item.verb) && ActivityObjectType.user_vintage.equals(item.object_type) && item.getObject() instanceof UserVintageBackend) {
                                        UserVintageBackend uvBackend = (UserVintageBackend) item.getObject();
                                        // Ratings of 4.0 and above qualify. A 3.5 review, for
                                        // example, is dropped, and its vintage is not added
                                        // through it.
                                        if (uvBackend.vintage != null && uvBackend.review != null && uvBackend.review.getRating() >= 4.0f) {
                                            vintageIds.add(uvBackend.vintage.getId());
                                            vintages.put(uvBackend.vintage.getId(), uvBackend.vintage);
                                            // The review list is created the first time a vintage
                                            // id is seen, so later reviews of the same vintage by
                                            // other friends append to it.
                                            if (reviews.get(uvBackend.vintage.getId()) == null) {
                                                reviews.put(uvBackend.vintage.getId(), new ArrayList<ReviewBackend>());
                                            }
                                            // The review object is annotated with the friend and
                                            // the activity item, so whichever review is later
                                            // picked for the band carries both.
                                            uvBackend.review.user = user;
                                            uvBackend.review.activity = item;
                                            reviews.get(uvBackend.vintage.getId()).add(uvBackend.review);
                                        }
                                    }
                                }
                            }
                        }
                        userCount++;
                    }
                    if (userCount > 5) {
                        break;
                    }
                }
                // Prices are requested for all collected ids. If the response is null or holds no
                // vintages, no pruning happens and every collected vintage stays.
                PriceAvailabilityResponse availabilityResponse = PriceHelper.loadPrices(vintageIds);
                if (availabilityResponse != null && availabilityResponse.vintages != null && !availabilityResponse.vintages.isEmpty()) {
                    // Keep at most nine vintages that have a price.
                    userCount = 1;
                    // Walks the priced ids in the map's iteration order. An id is removed from
                    // both maps when it has no price, when its price is not above zero, or once
                    // nine have been kept. With twelve positively priced ids, the first nine stay
                    // and the last three go.
                    for (Long key : availabilityResponse.vintages.keySet()) {
                        PriceAvailabilityBackend price = availabilityResponse.vintages.get(key);
                        if (userCount >= 10 || price == null || !(PriceHelper.priceOf(price) > 0.0f)) {
                            vintages.remove(key);
                            reviews.remove(key);
                        } else {
                            userCount++;
                        }
                    }
                }
            }
        }

        // Each remaining vintage is passed through VintageMapper.prepare and then read back from
        // the local vintage DAO by id. The list gets whatever the DAO returns for that id.
        List<Vintage> result = new ArrayList<>();
        int numVintages = vintages.size();
        if (numVintages > 0) {
            for (int i = 0; i < numVintages; i++) {
                VintageBackend backend = vintages.get(vintages.keyAt(i));
                VintageMapper.prepare(backend, false);
                Vintage vintage = DaoProvider.getVintageDao().load(backend.getId());
                result.add(vintage);
            }
        }

        // At least four vintages are needed for the band. With three or fewer, the callback gets
        // onError and no adapter is created.
        if (result.size() > 3) {

            // Find the best review per vintage.
            LongSparseMap<ReviewBackend> bestReviews = new LongSparseMap<>(10);
            for (int i = 0; i < reviews.size(); i++) {
                long vintageId = reviews.keyAt(i);
                List<ReviewBackend> vintageReviews = reviews.get(vintageId);
                if (vintageReviews != null && !vintageReviews.isEmpty()) {
                    List<ReviewBackend> reviewsWithText = new ArrayList<>();
                    List<ReviewBackend> reviewsWithoutText = new ArrayList<>();
                    for (ReviewBackend review : vintageReviews) {
                        // reviewsWithText keeps every noted review tied for the highest rating
                        // among noted reviews, and a higher rating clears the list first.
                        // reviewsWithoutText does the same over all reviews, noted or not.
                        if (!TextUtils.isEmpty(review.getNote()) && (reviewsWithText.isEmpty() || review.getRating() >= reviewsWithText.get(0).getRating())) {
                            if (!reviewsWithText.isEmpty() && review.getRating() > reviewsWithText.get(0).getRating()) {
                                reviewsWithText.clear();
                            }
                            reviewsWithText.add(review);
                        }
                        if (reviewsWithoutText.isEmpty() || review.getRating() >= reviewsWithoutText.get(0).getRating()) {
                            if (!reviewsWithoutText.isEmpty() && review.getRating() > reviewsWithoutText.get(0).getRating()) {
                                reviewsWithoutText.clear();
                            }
                            reviewsWithoutText.add(review);
                        }
                    }
                    // A noted review wins over a higher-rated one without a note. With ratings 4.5
                    // (no note), 4.0 (note) and 4.0 (note), one of the two 4.0 reviews is picked.
                    // Shuffling chooses at random among ties.
                    if (!reviewsWithText.isEmpty()) {
                        Collections.shuffle(reviewsWithText);
                        bestReviews.put(vintageId, reviewsWithText.get(0));
                    } else {
                        Collections.shuffle(reviewsWithoutText);
                        bestReviews.put(vintageId, reviewsWithoutText.get(0));
                    }
                }
            }

            // The adapter is created only on success, and it is stamped with the band's current
            // position before the result is delivered.
            adapter = new MarketBand(activity, AnalyticsEvent.MARKET_ACTION_BAND,
                    MarketSection.MARKET_FRIENDS_FAVOURITES, false,
                    activity.getSupportFragmentManager(), BandType.FRIENDS_FAVORITES);
            adapter.analyticsName = "Friends Favourites";
            adapter.bandPosition = getPosition();
            callback.onResult(new FavoritesResult(result, bestReviews));
        } else {
            callback.onError();
        }
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.your_friends_favorites);
    }

    @Override
    public BubblesTextureView.Scheme getBubblesScheme() {
        return BubblesTextureView.Scheme.RUBY;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BandAdapterBase.BandViewHolder viewHolder = (BandAdapterBase.BandViewHolder) holder;
        // The item at this position is the FavoritesResult that loadBands handed to the callback.
        FavoritesResult result = (FavoritesResult) getItem(position);

        MarketBand bandAdapter = (MarketBand) viewHolder.recyclerView.getAdapter();
        if (bandAdapter != null) {
            // The previous vintages are cleared first, so a rebind replaces the list instead of
            // appending to it.
            if (bandAdapter.vintages != null) {
                bandAdapter.vintages.clear();
            }
            bandAdapter.addVintages(result.vintages);

            bandAdapter.reviews = result.reviewsByVintage;
            // loaded is set only after the vintages and reviews are in place.
            bandAdapter.loaded = true;
        }
        trackBandShown(getPosition(), "Layout", "Perfect Bottles");
    }

    /**
     * Carries the vintages in list order plus the chosen review per vintage id, both produced by
     * one loadBands run.
     */
    public static class FavoritesResult {
        public final List<Vintage> vintages;
        public final LongSparseMap<ReviewBackend> reviewsByVintage;

        public FavoritesResult(List<Vintage> vintages, LongSparseMap<ReviewBackend> reviews) {
            this.vintages = vintages;
            this.reviewsByVintage = reviews;
        }
    }

    @Override
    public String getAnalyticsName() {
        return "Friends Favourites";
    }

}
