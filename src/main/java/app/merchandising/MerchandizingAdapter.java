/*
 * Builds the market feed as a RecyclerView adapter in which each row is one BandType entry in
 * viewTypes, and the row's data sits in the band registered for that type. The constructor
 * registers the bands, computes a preferred band order from stored interactions or SmartOrder
 * rows, and ends the feed with a single LOADING row. Merchandising campaigns arrive through
 * addCampaign and wait in pendingCampaigns until a slot for their configured section exists. Once
 * the loading row is removed, any campaigns still waiting are appended to the end. Most row
 * changes synchronize on the adapter, and each band's item list is also locked on the band itself.
 */
package app.merchandising;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.SmartOrder;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;
import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import analytics.Analytics;
import ixdatix.BaseBand;
import app.bands.BandType;
import database.DaoProvider;
import app.di.AppComponent;
import app.executor.TaskExecutor;
import app.flags.FeatureFlags;
import app.listeners2.SectionLoadRunnable;
import app.loading.LoadCallback;
import app.locator.ServiceLocator;
import app.market.AddMoreFromMerchantBand;
import app.market.ArticleBand;
import app.market.BazookaBand;
import app.market.BestFromWishListBand;
import app.market.BestSoltatorDealBand;
import app.market.BestsellersBand;
import app.market.CellarBand;
import app.market.ClubBand;
import app.market.EditorialArticleBand;
import app.market.ExploreSomethingNewBand;
import app.market.FavouriteRegionalStyleSuperCard;
import app.market.FeaturedSuperCard;
import app.market.FriendsFavouritesBand;
import app.market.GrapeTastePreferenceBand;
import app.market.HandpickedOffersBand;
import app.market.LastCardBand;
import app.market.LoadingBand;
import app.market.MarketBand;
import app.market.MerchWineBand;
import app.market.MlRecommendationSuperCard;
import app.market.NumberOneWineSuperCard;
import app.market.PriceAgentTopListBand;
import app.market.ReferralBanner;
import app.market.RatedWineSimilarBand;
import app.market.RatingsBand;
import app.market.RecommendedForYouBand;
import app.market.RegionBand;
import app.market.ShopCardBand;
import app.market.ShopTitle;
import app.market.StyleBand;
import app.market.SubscriptionBand;
import app.market.TakeoverExploreBand;
import app.market.ToplistSuperCard;
import app.market.WineBand;
import app.market.IxdaTixBannerBand;
import app.market.WishlistBand;
import app.market.WorthTastingAgainBand;
import app.market.WorthTastingAgainBand2;
import app.navigation.AppState;
import app.navigation.RemoteConfig;
import app.navigation.WineBandInteractionComparators;
import app.query.OrderQueryBuilder;
import host.BandHost;
import app.sorting.InteractionSorter;
import app.tasks.BackgroundTaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own LoadCallback, so the LoadingBand receives this adapter as both its host and its
 * callback.
 */
public class MerchandizingAdapter extends BandHost implements LoadCallback
{
    public static final int INITIAL_INDEX = 0;
    public final ArticleBand articleSection;
    public AppState appState;
    public TaskExecutor backgroundExecutor;
    public boolean hasPendingUpdate;
    public final ToplistSuperCard mixedCaseSection;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public BandType pinnedViewType;
    /**
     * Null until onAttachedToRecyclerView runs, which is why placeCampaigns checks it before
     * posting.
     */
    public RecyclerView recyclerView;
    public final MlRecommendationSuperCard referralSection;
    public final BestSoltatorDealBand shopSection;
    public final IxdaTixBannerBand topBandSection;
    public final NumberOneWineSuperCard vintageSection;
    public final FavouriteRegionalStyleSuperCard ixdaTixSection;
    /**
     * Preferred band order from buildViewTypeOrder, computed once in the constructor for the
     * pinned type.
     */
    public List<BandType> orderedViewTypes;
    public final BestFromWishListBand exploreSection;
    public final WorthTastingAgainBand takeOverSection;
    public final FeaturedSuperCard featuredSection;
    public final TakeoverExploreBand international_brand_section;
    /**
     * Holds one entry per adapter row. The row count, row types and stable ids all come from this
     * list, so it must change together with the owning band's items.
     */
    public final List<BandType> viewTypes = new ArrayList(20);
    /**
     * Campaigns still waiting for a slot. addCampaign keeps them sorted, and placeCampaigns
     * removes each one it places.
     */
    public final List<MerchandizingCampaign> pendingCampaigns = new ArrayList(10);


    public MerchandizingAdapter(FragmentActivity fragmentActivity, BandType pinnedViewType) {
        // Stable ids come from getItemId, which combines the row's type ordinal with its index
        // inside its band.
        setHasStableIds(true);
        // Reset the caches shared by all market bands.
        MarketBand.cachedState = null;
        ((HashMap) MarketBand.primaryCache).clear();
        ((HashMap) MarketBand.secondaryCache).clear();

        // Reads the shared AppState from the dependency component on the application context.
        this.appState = ((AppComponent) ServiceLocator.get(CoreApplication.context, AppComponent.class)).getAppState();
        this.backgroundExecutor = new TaskExecutor();
        this.pinnedViewType = pinnedViewType;
        // LOADING's band must be registered before addLoadingItem runs at the end, because
        // addViewItem looks the band up by type and locks on it. Since sections is keyed by band
        // type, a later band that reports the same type replaces an earlier one.
        this.registerSection(new LoadingBand(this, this));
        this.topBandSection = new IxdaTixBannerBand(this, fragmentActivity);
        this.registerSection(this.topBandSection);
        this.exploreSection = new BestFromWishListBand(this, fragmentActivity);
        this.registerSection(this.exploreSection);
        this.registerSection(new BazookaBand(this, fragmentActivity));
        this.registerSection(new SubscriptionBand(this, fragmentActivity));
        this.registerSection(new ReferralBanner(this, fragmentActivity));
        this.registerSection(new ShopTitle(this));
        this.articleSection = new ArticleBand(this, fragmentActivity);
        this.registerSection(this.articleSection);
        this.registerSection(new EditorialArticleBand(this, fragmentActivity));
        this.shopSection = new BestSoltatorDealBand(this, fragmentActivity);
        this.registerSection(this.shopSection);
        this.referralSection = new MlRecommendationSuperCard(this, fragmentActivity);
        this.registerSection(this.referralSection);
        this.takeOverSection = new WorthTastingAgainBand(this, fragmentActivity);
        this.registerSection(this.takeOverSection);
        this.ixdaTixSection = new FavouriteRegionalStyleSuperCard(this, fragmentActivity);
        this.registerSection(this.ixdaTixSection);
        this.vintageSection = new NumberOneWineSuperCard(this, fragmentActivity);
        this.registerSection(this.vintageSection);
        this.mixedCaseSection = new ToplistSuperCard(this, fragmentActivity);
        this.registerSection(this.mixedCaseSection);
        this.featuredSection = new FeaturedSuperCard(this, fragmentActivity);
        this.registerSection(this.featuredSection);
        this.registerSection(new CellarBand(this, fragmentActivity));
        this.registerSection(new FriendsFavouritesBand(this, fragmentActivity));
        this.registerSection(new WineBand(this, fragmentActivity));
        this.registerSection(new RecommendedForYouBand(this, fragmentActivity));
        this.registerSection(new app.market.PreferenceSuggestionsBand(this, fragmentActivity));
        this.registerSection(new HandpickedOffersBand(this, fragmentActivity));
        this.registerSection(new WishlistBand(this, fragmentActivity));
        this.registerSection(new RatedWineSimilarBand(this, fragmentActivity));
        this.registerSection(new WorthTastingAgainBand2(this, fragmentActivity));
        this.registerSection(new FriendsFavouritesBand(this, fragmentActivity));
        this.registerSection(new BestsellersBand(this, fragmentActivity));
        this.registerSection(new ClubBand(this));
        this.registerSection(new RatingsBand(this, fragmentActivity));
        this.registerSection(new GrapeTastePreferenceBand(this, fragmentActivity));
        this.registerSection(new RegionBand(this, fragmentActivity));
        this.registerSection(new StyleBand(this, fragmentActivity));
        this.registerSection(new GrapeTastePreferenceBand(this, fragmentActivity));
        this.registerSection(new ExploreSomethingNewBand(this, fragmentActivity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND));
        this.registerSection(new PriceAgentTopListBand(this, fragmentActivity));
        this.registerSection(new LastCardBand(this, fragmentActivity));
        this.international_brand_section = new TakeoverExploreBand(this, fragmentActivity);
        this.registerSection(this.international_brand_section);
        this.registerSection(new MerchWineBand(this, fragmentActivity));
        this.registerSection(new RegionBand(this, fragmentActivity));
        this.registerSection(new ShopCardBand(this));
        this.registerSection(new AddMoreFromMerchantBand(this, fragmentActivity));
        // Reads the local database on the constructing thread; see buildViewTypeOrder.
        this.orderedViewTypes = buildViewTypeOrder(pinnedViewType);
        // Must come last: the feed then starts with the LOADING row at index 0, which
        // getLoadingIndex reports.
        this.addLoadingItem();
    }


    /**
     * Loads every stored WineBandInteraction row through the DAO.
     */
    public static List<WineBandInteraction> loadWineBandInteractions()
    {
        return DaoProvider.getWineBandInteractionDao().loadAll();
    }

    /**
     * Builds a new mutable list on each call, so a caller may shuffle it or remove from it without
     * affecting other callers.
     */
    public static List<BandType> defaultViewTypes()
    {
        return new ArrayList(Arrays.asList(BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED, BandType.COMPUTATIONAL_TOP_LISTS, BandType.WINES_FROM_YOUR_WISH_LIST, BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS, BandType.WORTH_TASTING_AGAIN, BandType.FRIENDS_FAVORITES, BandType.STYLE_TASTE_PREFERENCE, BandType.GRAPE_TASTE_PREFERENCE, BandType.REGION_TASTE_PREFERENCE, BandType.EXPLORE_SOMETHING_NEW, BandType.PRICE_AGENT_TOP_LIST, BandType.BESTSELLERS, BandType.EDITORIAL_TOP_LISTS, BandType.HANDPICKED_SOLTATOR_OFFERS));
    }


    // Searches the super card bands for the given key and returns its adapter position, or -1.
    public final int findPositionById(String wineKey)
    {
        int position;
        synchronized (this) {
            // The six super card bands are searched in this fixed order, and the first band
            // holding the key decides the result.
            ArrayList sections = new ArrayList(6);
            sections.add(this.referralSection);
            sections.add(this.takeOverSection);
            sections.add(this.ixdaTixSection);
            sections.add(this.vintageSection);
            sections.add(this.mixedCaseSection);
            sections.add(this.featuredSection);
            Iterator it = sections.iterator();

            // Keeps scanning bands until one yields a position, skipping null bands. When the
            // iterator runs out, the method returns -1.
            do {
                if (!it.hasNext()) {
                    return -1;
                }
                position = -1;
                MarketBand marketBand = (MarketBand) it.next();
                if (marketBand != null) {
                    List items;
                    synchronized (marketBand) {
                        // Only the list reference is read under the band's lock; the scan below
                        // runs after that lock is released.
                        items = marketBand.items;
                    }
                    for (int i = 0; i < items.size(); i++) {
                        // Calls equals on each item's key, so item keys must be non-null. A null
                        // wineKey simply never matches.
                        if (((MarketBand.BandItem) items.get(i)).key.equals(wineKey)) {
                            // positionOf converts the band and the item's index within it into an
                            // adapter position.
                            position = positionOf(marketBand, i);
                            break;
                        }
                    }
                }
            } while (position == -1);
        }
        return position;
    }


    /**
     * Walks the pending list and inserts each campaign whose target slot already exists, removing
     * it through the iterator. Campaigns that cannot be placed stay pending for a later call.
     */
    public synchronized void placeCampaigns(List<MerchandizingCampaign> pendingCampaigns) {
        Iterator<MerchandizingCampaign> i = pendingCampaigns.iterator();
        while (i.hasNext()) {
            MerchandizingCampaign pendingCampaign = i.next();
            MerchandizingConfig.Section section = null;
            // With flag 1 on, the campaign's own location section is used; with it off, every
            // campaign is treated as TOP.
            if (FeatureFlags.isEnabled(1, RemoteConfig.get())) {
                if (pendingCampaign.config.location != null) {
                    section = pendingCampaign.config.location.getSection();
                }
            } else {
                section = MerchandizingConfig.Section.TOP;
            }
            // A campaign without a location is skipped in both modes and therefore stays pending.
            if (pendingCampaign.config.location == null || section == null) {
                continue;
            }
            switch (section) {
                case TOP: {
                    // A TOP campaign is placed only at or above the loading row. For example, with
                    // five rows and LOADING at 4, index 4 is inserted now and index 5 waits.
                    if (pendingCampaign.config.location.index <= getLoadingIndex()) {
                        insertCampaign(pendingCampaign.config.location.index, pendingCampaign);
                        ViewGroup recyclerViewer = this.recyclerView;
                        if (recyclerViewer != null) {
                            // A BackgroundTaskRunner is posted with a 200 ms delay, but only when
                            // a RecyclerView is attached.
                            recyclerViewer.postDelayed(new BackgroundTaskRunner(this, 20), 200L);
                        }
                        i.remove();
                    }
                    break;

                }
                case ABOVE_SUPERCARDS: {
                    int shopTitlePosition = this.viewTypes.indexOf(BandType.SHOP_TITLE);
                    // The campaign waits until SHOP_TITLE is present as a row.
                    if (shopTitlePosition != -1) {
                        // The max/min pair always yields the SHOP_TITLE position itself, whatever
                        // the index: with the title at 3 and index 5, min gives 3 and max gives 3.
                        // So the campaign lands directly above the shop title.
                        insertCampaign(Math.max(shopTitlePosition, Math.min(shopTitlePosition, pendingCampaign.config.location.index)), pendingCampaign);
                        i.remove();
                    }

                    break;
                }
                case IN_SUPERCARDS: {
                    // The insert position is offset from the first priority-order band and capped
                    // at one past the last. For example, with the first at 6 and the last at 9,
                    // index 2 gives 8 and index 10 gives 10.
                    int minIndex = minIndexOfViewTypes(this.viewTypes);
                    if (minIndex != -1) {
                        int maxIndex = maxIndexOfViewTypes(this.viewTypes);

                        insertCampaign(Math.min(minIndex + pendingCampaign.config.location.index, maxIndex + 1), pendingCampaign);
                        i.remove();
                    }
                    break;

                }
                case BELOW_SUPERCARDS: {
                    int maxIndex = this.maxIndexOfViewTypes(this.viewTypes);
                    if (maxIndex != -1) {
                        // Counts from just past the last priority-order band; with the last at 9
                        // and index 0, the result is 10.
                        int index = maxIndex + pendingCampaign.config.location.index + 1;
                        // A position equal to the item count is an append. Anything beyond the end
                        // keeps the campaign pending.
                        if (index <= this.getItemCount()) {
                            insertCampaign(index, pendingCampaign);

                            i.remove();
                        }
                    }
                    break;
                }
                default:
                    break;
            }

        }
    }

    /**
     * Queues a SectionLoadRunnable only for an unsuccessful load whose item count is between 1 and
     * the loading index; in every other case nothing happens.
     */
    public final synchronized void scheduleSectionLoad(boolean success, BaseBand section, int itemCount) {
        if (!success && itemCount > 0 && itemCount <= getLoadingIndex()) {
            this.backgroundExecutor.execute(new SectionLoadRunnable(this, section, itemCount, 1));
        }
    }

    /**
     * While orderedViewTypes has entries, only the last row is refreshed, with any exception
     * swallowed, and the method returns. Otherwise the last row is dropped and every pending
     * campaign is appended.
     */
    public final void removeLoadingItem() {
        if (!this.orderedViewTypes.isEmpty()) {
            try {
                this.notifyItemChanged(this.getItemCount() - 1);
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        // Treats the last row as the loading row. Removal and notification use the same index, so
        // the list and the RecyclerView stay in step.
        int lastIndex = this.getItemCount() - 1;
        this.removeItemAt(lastIndex);
        this.notifyItemRemoved(lastIndex);
        // Runs after the removal, so flushed campaigns follow the last band rather than the
        // loading row.
        this.flushPendingCampaigns(this.pendingCampaigns);
    }


    @Override
    public Enum getViewTypeAt(int i) {
        // Maps an integer back to a BandType by ordinal; a value outside the enum's range throws.
        return BandType.values()[i];
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onSuccess() {
        // Hands follow-up work on load success to the background executor instead of the caller's
        // thread.
        backgroundExecutor.execute(new androidx.emoji2.text.l_2(this, 24));
    }

    /**
     * A load failure leaves the feed unchanged.
     */
    @Override
    public void onError() {
    }

    @Override
    public Enum getItemType(int i) {
        BandType type;
        synchronized (this) {
            // Throws for an out-of-range position.
            type = this.viewTypes.get(i);
        }
        return type;
    }

    /**
     * The band is keyed by the type it reports, which is how addViewItem and clearAll reach it
     * later.
     */
    public final void registerSection(BaseBand baseBand) {
        BandType title = baseBand.getBandType();
        this.sections.put(title, baseBand);
    }

    /**
     * An out-of-range index is ignored. Only the row list changes; the band's items are left as
     * they are.
     */
    public synchronized void removeItemAt(int i) {
        try {
            this.viewTypes.remove(i);
        } catch (Exception ignored) {
        }
    }

    public final void addLoadingItem() {
        BandType viewType = BandType.LOADING;
        synchronized (this) {
            // Appends at the current end, so on an empty feed the loading row becomes row 0.
            this.addViewItem(this.getItemCount(), viewType, null);
        }
    }

    @Override
    public synchronized int getItemCount() {
        return this.viewTypes.size();
    }

    @Override
    public synchronized long getItemId(int i) {
        // For example, a row whose type has ordinal 3 and which is item 2 of its band gets id 302.
        return this.getItemType(i).ordinal() * 100 + this.getBandIndex(i);
    }

    public synchronized <T> void addViewItem(int position, BandType type, T object) {
        // The row type goes in at the given position, but the object is appended to the end of its
        // band's items. Band order therefore follows insertion order, not row order.
        this.viewTypes.add(position, type);
        // The type must have a registered band; a null band makes the synchronized block throw
        // NullPointerException.
        BaseBand section = (BaseBand) this.sections.get(type);

        synchronized (section) {
            section.items.add(object);
        }
    }

    public final void insertCampaign(int index, MerchandizingCampaign campaign) {

        // A campaign with no type is neither inserted nor announced. The switch maps each handled
        // campaign type to the band type that renders it.
        if (campaign.getType() != null) {
            switch (campaign.getType()) {
                case ARTICLE:
                    this.addViewItem(index, BandType.EDITORIAL_ARTICLE, campaign);
                    break;
                case EXPLORE_BAND:
                    this.addViewItem(index, BandType.EXPLORE, campaign);
                    break;
                case CASE:
                    this.addViewItem(index, BandType.MERCHANDIZING_MIXED_CASE, campaign);
                    break;
                case BAZOOKA:
                    this.addViewItem(index, BandType.BAZOOKA, campaign);
                    break;
                case VINTAGES_LIST_BAND:
                    this.addViewItem(index, BandType.VINTAGE_LIST, campaign);
                    break;
            }
            // Announced for any non-null type, once the switch has run.
            this.notifyItemInserted(index);
        }

    }

    /**
     * Adds the campaign, re-sorts the list by the int key from CampaignSortKey so lower keys are
     * tried first, then tries to place every pending campaign.
     */
    public synchronized void addCampaign(MerchandizingCampaign campaign) {
        this.pendingCampaigns.add(campaign);
        this.pendingCampaigns.sort(Comparator.comparingInt(CampaignSortKey.INSTANCE));
        this.placeCampaigns(this.pendingCampaigns);
    }

    public synchronized void flushPendingCampaigns(List<MerchandizingCampaign> pendingCampaigns) {
        if (!pendingCampaigns.isEmpty()) {
            Iterator i = pendingCampaigns.iterator();

            while (i.hasNext()) {
                MerchandizingCampaign campaign = (MerchandizingCampaign) i.next();
                // Appends each remaining campaign at the current end, in list order. A campaign
                // with a null type is dropped here, because insertCampaign ignores it.
                this.insertCampaign(this.getItemCount(), campaign);
            }

            // Clearing afterwards ensures none of these campaigns is placed twice.
            pendingCampaigns.clear();
        }
    }

    /**
     * Clears the rows and every band's items together, keeping the two in step; each band is
     * cleared under its own lock.
     */
    public synchronized void clearAll() {
        this.viewTypes.clear();
        Iterator it = this.sections.values().iterator();

        while (it.hasNext()) {
            BaseBand section = (BaseBand) it.next();
            synchronized (section) {
                section.items.clear();
            }
        }

    }

    /**
     * Returns the smallest row index among the types in BandType.priorityOrder, using each type's
     * first occurrence, or -1 when none is present. For example, matches at 4 and 7 give 4.
     */
    public int minIndexOfViewTypes(List<BandType> viewTypes) {
        List indexes = new ArrayList();
        Iterator i = BandType.priorityOrder().iterator();
        while (i.hasNext()) {
            BandType v = (BandType) i.next();
            int position = viewTypes.indexOf(v);
            if (position != -1) {
                indexes.add(position);
            }
        }

        if (!indexes.isEmpty()) {
            return (Integer) Collections.min(indexes);
        }

        return -1;
    }

    /**
     * Same scan as minIndexOfViewTypes, but returns the largest first-occurrence index: matches at
     * 4 and 7 give 7, and no match gives -1.
     */
    public int maxIndexOfViewTypes(List<BandType> viewTypes) {
        List indexes = new ArrayList();
        Iterator i = BandType.priorityOrder().iterator();

        while (i.hasNext()) {
            BandType v = (BandType) i.next();
            int position = viewTypes.indexOf(v);
            if (position != -1) {
                indexes.add(position);
            }
        }

        if (!indexes.isEmpty()) {
            return (Integer) Collections.max(indexes);
        }

        return -1;
    }

    /**
     * With flag 1 on, the order comes from interactions; otherwise it comes from SmartOrder rows.
     * In both cases the pinned type goes first, OFFERS_SUBSCRIBE right after
     * HANDPICKED_SOLTATOR_OFFERS, and LAST_CARD at the end.
     */
    public List<BandType> buildViewTypeOrder(BandType pinnedBandType) {

        BandType LAST_CARD = BandType.LAST_CARD;
        BandType HANDPICKED_SOLTATOR_OFFERS = BandType.HANDPICKED_SOLTATOR_OFFERS;
        BandType OFFERS_SUBSCRIBE = BandType.OFFERS_SUBSCRIBE;
        if (FeatureFlags.isEnabled(1, RemoteConfig.get())) {

            // Starts from every band type, minus the loading, campaign and banner types that are
            // placed by other means.
            List<BandType> viewTypeOrder = new ArrayList<>(Arrays.asList(BandType.values()));

            viewTypeOrder.remove(BandType.LOADING);
            viewTypeOrder.remove(BandType.TOP_BAND);
            viewTypeOrder.remove(BandType.EDITORIAL_ARTICLE);
            viewTypeOrder.remove(BandType.EXPLORE);
            viewTypeOrder.remove(BandType.BAZOOKA);
            viewTypeOrder.remove(BandType.VINTAGE_LIST);
            viewTypeOrder.remove(BandType.MERCHANDIZING_MIXED_CASE);
            viewTypeOrder.remove(BandType.WINE_CLUB_BANNER);
            viewTypeOrder.remove(BandType.REFERRAL_BANNER);
            viewTypeOrder.remove(BandType.TAKE_OVER_EXPLORE);
            viewTypeOrder.remove(BandType.ADD_MORE_FROM_MERCHANT);

            ArrayList<BandType> experimentalOrder = new ArrayList<>();
            Object topWeightedType = null;

            List wineBandInteractions = loadWineBandInteractions();
            List interactions = wineBandInteractions;
            if (!wineBandInteractions.isEmpty()) {
                // Sorting by weight puts the leading group of equal weights first.
                wineBandInteractions.sort(InteractionSorter.BY_WEIGHT);

                // Pick randomly among the interactions sharing the first weight.
                List<WineBandInteraction> priorityItems = new ArrayList<>();
                Iterator it = interactions.iterator();

                while (it.hasNext()) {
                    WineBandInteraction interaction = (WineBandInteraction) it.next();
                    // Collects the leading run of equal weights. For example, weights 5, 5, 3
                    // collect the two fives, and the shuffle then chooses between them.
                    if (priorityItems.isEmpty() || ((WineBandInteraction) priorityItems.get(0)).getWeight() == interaction.getWeight()) {

                        priorityItems.add(interaction);
                    } else {

                        break;
                    }
                }

                Collections.shuffle(priorityItems);
                List pInteractionPriorityItems = priorityItems;

                topWeightedType = ((WineBandInteraction) pInteractionPriorityItems.get(0)).getViewType();


            }

            BandType viewType = (BandType) topWeightedType;


            if (viewType != null) {
                experimentalOrder.add(viewType);
            }

            // Second slot: a random default type that no stored interaction mentions, if any such
            // type remains.
            List<BandType> viewTypeList = defaultViewTypes();
            List<WineBandInteraction> interactions3 = loadWineBandInteractions();
            if (!interactions3.isEmpty()) {

                for (WineBandInteraction interaction : interactions3) {
                    BandType type = interaction.getViewType();
                    viewTypeList.remove(type);
                }
            }

            BandType result = null;

            if (!viewTypeList.isEmpty()) {
                Collections.shuffle(viewTypeList);
                result = viewTypeList.get(0);

            }
            if (result != null) {
                experimentalOrder.add(result);
            }

            List<BandType> interactions4 = new ArrayList();
            List interactions5 = loadWineBandInteractions();

            if (!interactions5.isEmpty()) {
                // Next come the interaction types ordered by recency, skipping null types and
                // types already chosen.
                Collections.sort(interactions5, WineBandInteractionComparators.BY_RECENCY);
                Iterator it = interactions5.iterator();

                while (it.hasNext()) {
                    WineBandInteraction i = (WineBandInteraction) it.next();
                    if (i.getViewType() != null && !experimentalOrder.contains(i.getViewType())) {
                        interactions4.add(i.getViewType());
                    }
                }
            }

            experimentalOrder.addAll(interactions4);
            List<BandType> defaultBandTypes = defaultViewTypes();

            // The remaining defaults follow in their fixed order.
            defaultBandTypes.removeAll(experimentalOrder);
            experimentalOrder.addAll(defaultBandTypes);

            // Removing and then re-adding moves the personalised order to the end of the full
            // list, behind all other band types.
            viewTypeOrder.removeAll(experimentalOrder);
            viewTypeOrder.addAll(experimentalOrder);

            if (pinnedBandType != null) {
                viewTypeOrder.remove(pinnedBandType);
                viewTypeOrder.add(0, pinnedBandType);
            }

            viewTypeOrder.remove(OFFERS_SUBSCRIBE);
            // If HANDPICKED_SOLTATOR_OFFERS is absent, indexOf gives -1 and OFFERS_SUBSCRIBE goes
            // first.
            viewTypeOrder.add(viewTypeOrder.indexOf(HANDPICKED_SOLTATOR_OFFERS) + 1, OFFERS_SUBSCRIBE);
            // The referral banner (shown only while its program runs) comes before the last card.
            viewTypeOrder.add(BandType.REFERRAL_BANNER);
            // Removing first ensures LAST_CARD appears once and last.
            viewTypeOrder.remove(LAST_CARD);
            viewTypeOrder.add(LAST_CARD);
            return viewTypeOrder;
        } else {

            List viewTypesOrder = new ArrayList();

            OrderQueryBuilder<SmartOrder> queryBuilder = DaoProvider.getSmartOrderDao().queryBuilder();
            // Sorts by weight and then interaction date, both descending, with ascending id
            // breaking ties.
            queryBuilder.orderBy(" DESC", SmartOrderDao.Properties.Weight, SmartOrderDao.Properties.InteractionDate);
            queryBuilder.orderBy(" ASC", SmartOrderDao.Properties.Id);

            List orders = queryBuilder.list();
            if (orders != null && !orders.isEmpty()) {
                SmartOrder mergedWeight = (SmartOrder) orders.get(0);
                Date dateWeight = mergedWeight.getInteractionDate();

                long now = CoreApplication.referenceTime;

                // Whole days since CoreApplication.referenceTime, truncated by integer division;
                // for example, 8.5 days gives 8.
                long current = (com.google.android.gms.internal.mlkit_vision_common.a_2.e() - now) / 86400000L;
                // The top order counts as expired when its interaction date is earlier than the
                // reference time and at least 7 whole days have passed.
                boolean isExpired = dateWeight != null && dateWeight.getTime() < CoreApplication.referenceTime && current >= 7L;
                if (isExpired) {

                    // Demote the stale top order to second place.
                    mergedWeight.setWeight(mergedWeight.getWeight() - 1.0F);
                    mergedWeight.setInteractionDate(new Date());
                    // Persists the lowered weight and the fresh date, so the next build sees them.
                    mergedWeight.update();

                    orders.remove(mergedWeight);
                    // When it was the only order, the demoted entry stays at index 0.
                    if (orders.isEmpty()) {
                        orders.add(mergedWeight);
                    } else {
                        orders.add(1, mergedWeight);
                    }
                }
            }

            Iterator i = orders.iterator();

            while (i.hasNext()) {
                SmartOrder order = (SmartOrder) i.next();
                viewTypesOrder.add(order.getType());
            }

            // SHOP_TITLE heads the list unless a pinned type is then moved in front of it.
            viewTypesOrder.add(0, BandType.SHOP_TITLE);
            if (pinnedBandType != null) {
                viewTypesOrder.remove(pinnedBandType);
                viewTypesOrder.add(0, pinnedBandType);
            }

            viewTypesOrder.remove(OFFERS_SUBSCRIBE);
            // Same placement rule as in the flag branch: without HANDPICKED_SOLTATOR_OFFERS,
            // OFFERS_SUBSCRIBE goes to index 0.
            viewTypesOrder.add(viewTypesOrder.indexOf(HANDPICKED_SOLTATOR_OFFERS) + 1, OFFERS_SUBSCRIBE);
            viewTypesOrder.add(BandType.REFERRAL_BANNER);
            // In this branch LAST_CARD is appended without first removing an earlier copy.
            viewTypesOrder.add(LAST_CARD);
            return viewTypesOrder;
        }
    }

    /**
     * Returns the index of the trailing LOADING row, or the item count when the last row is
     * something else.
     */
    public final int getLoadingIndex() {
        synchronized (this) {
            try {
                BandType type = BandType.LOADING;
                int index = this.getItemCount() - 1;

                BandType loadingIndex;
                synchronized (this) {
                    // On an empty feed this reads index -1 and throws; the catch falls through and
                    // 0 is returned.
                    loadingIndex = this.viewTypes.get(index);
                }

                boolean isLoading = type.equals(loadingIndex);
                if (isLoading) {
                    int i = this.getItemCount();
                    return i - 1;
                }
            } catch (Exception ignored) {
            }

            // When there is no loading row, this is the append position.
            return this.getItemCount();
        }
    }
}
