/*
 * Runs one of several callback, database and survey actions, chosen by kind, each using up to
 * three operands: target, argument and extra. Branches cover delivering query results, completing
 * a Tasks completion source, merging merchants loaded from the database into a repository,
 * choosing which census survey segment to show, fetching a sign-in token, splicing loaded explore
 * items into a list, and forwarding a Retrofit response or cancellation. Operand types must match
 * the chosen kind, or the casts fail. Shared state is touched under locks on the merchant
 * repository and the chapter adapter, and results go back through handlers, executors or LiveData.
 */
package app.dispatch2;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.r0_2;

import app.util.ValuePair;
import app.census.CensusTrigger;
import app.chapters.ChapterAdapter;
import app.checkout.DiscountOrMerchantFilter;
import database.DaoProvider;
import app.dispatch.DispatchRunnable;
import adventure.ExploreAdapter;
import app.feed.handlers.CallbackHandler;
import app.merchants.MerchantKeys;
import app.navigation.CartRepository;
import app.navigation.CensusManager;
import app.navigation.CensusPresenter;
import app.navigation.GsonProvider;
import app.navigation.TokenFetcher;
import app.navigation.TokenResultRunnable;
import app.query.QueryEntry;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.soltator.CoreApplication;
import com.soltator.UserWineData;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.MerchantRepository;
import com.soltator.models.CensusConfig;
import com.soltator.models.CensusSegment;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Explore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import k10.g_2;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(); 0 through 5 have their own case, and every other value takes the
     * Retrofit delivery branch.
     */
    public final int kind;

    public final Object target;
    public final Object argument;
    /**
     * Third operand, present because some branches need a callback or payload beyond target and
     * argument.
     */
    public final Object extra;

    public TaskRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultDispatcher helper = (ResultDispatcher) this.target;
                QueryEntry data = (QueryEntry) argument;
                ResultHolder options = (ResultHolder) this.extra;
                // The entry's key is reported along with the holder's item list.
                helper.callback.onResult(data.getKey(), options.items);
                return;
            }
            case 1: {
                EnhancedIntentService service = (EnhancedIntentService) this.target;
                Intent intent = (Intent) argument;
                TaskCompletionSource callback = (TaskCompletionSource) this.extra;
                Objects.requireNonNull(service);
                try {
                    // The finally completes the task source even when handling throws, so waiters
                    // on its Task are released; the exception still propagates afterwards.
                    service.c(intent);
                } finally {
                    callback.setResult(null);
                }
                return;
            }
            case 2: {
                MerchantRepository fragment = (MerchantRepository) this.target;
                List ids = (List) argument;
                MerchantRepository.Listener callback = (MerchantRepository.Listener)
                        this.extra;
                Objects.requireNonNull(fragment);
                // A null or empty id list does nothing, and the callback is not invoked.
                if (ids != null && !ids.isEmpty()) {
                    // Loads every merchant whose id is in the list with one IN query; ids with no
                    // row are simply absent from the result.
                    QueryBuilder builder = DaoProvider.getMerchantDao().queryBuilder();
                    WhereCondition property = MerchantDao.Properties.Id.in(ids);
                    WhereCondition[] properties = new WhereCondition[0];
                    builder.where(property, properties);
                    List<Merchant> list = builder.list();

                    // The lock on the repository keeps the remove, add and map rebuild together,
                    // so no other locked writer sees a half-updated merchant list.
                    synchronized (fragment) {
                        // Entries chosen by the filter built from the fresh list are removed
                        // before that list is added, so the loaded rows take their place.
                        Set removed = (Set) fragment.merchants.stream()
                                .filter(new DiscountOrMerchantFilter(list, 1))
                                .collect(Collectors.toSet());
                        fragment.merchants.removeAll(removed);
                        fragment.merchants.addAll(list);
                        Set merchantIds = (Set) list.stream()
                                .map(Merchant::getId).collect(Collectors.toSet());
                        // Records which ids have been loaded from the database.
                        fragment.loadedIds.addAll(merchantIds);
                        // Collectors.toMap throws IllegalStateException on a duplicate key, so
                        // merchants must hold each BY_ID key only once after the swap.
                        fragment.merchantMap.postValue(fragment.merchants.stream()
                                .collect(Collectors.toMap(MerchantKeys.BY_ID, Function.identity())));
                    }

                    // The callback must be a CallbackHandler whose data is a
                    // FilterMerchantFragment, or these casts fail.
                    if (callback != null) {
                        FilterMerchantFragment merchantFragment =
                                (FilterMerchantFragment)
                                        (
                                                (CallbackHandler) callback
                                        ).data;
                        MerchantRepository owner = merchantFragment.repository;
                        List<String> visibleIds = merchantFragment
                                .collectIds(merchantFragment.merchants, 0);
                        // The follow-up work runs on the repository's executor, not on this
                        // thread.
                        owner.executor.execute(new DispatchRunnable(owner,
                                visibleIds, 11));
                    }
                }

                return;
            }
            case 3: {
                CensusManager tracker = (CensusManager) this.target;
                u4.a_2 data = (u4.a_2) argument;
                CensusTrigger trigger = (CensusTrigger)
                        this.extra;
                CensusPresenter sender = tracker.presenter;
                // A payload that parses to null ends the branch and no survey is shown.
                CensusConfig config = GsonProvider.get().j(data, CensusConfig.class);
                Objects.requireNonNull(sender);
                if (config == null) {
                    return;
                } else {
                    // Passed to every showSurvey call; it is true for any trigger other than
                    // APP_LAUNCH, including a null trigger.
                    boolean notAppLaunch = !CensusTrigger.APP_LAUNCH.equals(trigger);
                    String countryCode = CoreApplication.instance.getPreferences()
                            .getString("pref_key_country", null);
                    User user = DaoProvider.getUserDao()
                            .load(CoreApplication.getUserId());
                    // Stays null when the current user has no local row, and several segments
                    // below treat that as no purchases.
                    Integer purchaseCount = (Integer) (user != null ?
                            user.getPurchase_order_count() : null);
                    int shopperCount = CartRepository.getCartCount();
                    // The second value of the counts array is the level compared against 5 below.
                    int level = UserWineData.getCounts()[1];
                    long wishCount = UserWineData.getWishlistCount();
                    QueryBuilder builder = DaoProvider.getUserVintageDao().queryBuilder();
                    // Counts the current user's vintages that have a linked label scan row, via a
                    // join on the local label id.
                    Join labelBuilder = builder
                            .join(UserVintageDao.Properties.Local_label_id,
                            LabelScan.class);
                    WhereCondition labelProperty = LabelScanDao.Properties.Id.isNotNull();
                    WhereCondition[] labelProperties = new WhereCondition[0];
                    labelBuilder.where(labelProperty, labelProperties);
                    WhereCondition userProperty = UserVintageDao.Properties.User_id
                            .eq(CoreApplication.getUserId());
                    WhereCondition[] userProperties = new WhereCondition[0];
                    builder.where(userProperty, userProperties);
                    long vintageCount = builder.count();
                    int ratingCount = UserWineData.getRatingsCount();
                    // When no registration date was stored it defaults to 0, so the newbie age
                    // check below measures from the epoch.
                    long registrationDate = CoreApplication.instance.getPreferences()
                            .getLong("prefs_registration_date", 0L);
                    // Trigger-specific segments first, then the first matching general segment.
                    if (CensusTrigger.CLUB_ABANDONED.equals(trigger)) {
                        CensusSegment club_abandoned = config.club_abandoned;
                        // This and the later trigger checks each return once a survey is shown; if
                        // a segment does not qualify, the flow falls through to the general
                        // segments.
                        if (club_abandoned != null && club_abandoned.enabled
                                && (sender.isRecent(CoreApplication.instance.getPreferences()
                                        .getLong("WINE_CLUB_LANDED", 0L))
                                        && !CoreApplication.instance.getPreferences()
                                        .getBoolean("WINE_CLUB_SUBSCRIBED", false)
                                && sender.isCountryEnabled(config.club_abandoned.countries))) {
                            sender.showSurvey(config.club_abandoned.countries
                                            .get(countryCode),
                                    "club_abandoned", notAppLaunch);
                            return;
                        }
                    }

                    if (CensusTrigger.CLUB_PREVIEW_ABANDONED
                            .equals(trigger)) {
                        CensusSegment club_preview_abandoned = config
                                .club_preview_abandoned;
                        // Same landing and not-subscribed test as club_abandoned, but read from
                        // the preview segment.
                        if (club_preview_abandoned != null && club_preview_abandoned
                                .enabled && sender.isRecent(CoreApplication.instance.getPreferences()
                                        .getLong("WINE_CLUB_LANDED", 0L))
                                && !CoreApplication.instance.getPreferences()
                                .getBoolean("WINE_CLUB_SUBSCRIBED", false)
                                && sender.isCountryEnabled(config.club_preview_abandoned.countries)) {
                            sender.showSurvey(config.club_preview_abandoned
                                            .countries.get(countryCode),
                                    "club_preview_abandoned",
                                    notAppLaunch);
                            return;
                        }
                    }

                    if (CensusTrigger.CLUB_SUBSCRIBED.equals(trigger)) {
                        CensusSegment club_subscribed = config
                                .club_subscribed;
                        // Subscribed segments require the subscription flag to be true, the
                        // reverse of the abandoned ones.
                        if (club_subscribed != null && club_subscribed.enabled
                                && CoreApplication.instance.getPreferences()
                                .getBoolean("WINE_CLUB_SUBSCRIBED", false)
                                && sender.isCountryEnabled(config.club_subscribed.countries)) {
                            sender.showSurvey(config.club_subscribed.countries
                                            .get(countryCode),
                                    "club_subscribed", notAppLaunch);
                            return;
                        }
                    }

                    if (CensusTrigger.CLUB_PREVIEW_SUBSCRIBED
                            .equals(trigger)) {
                        CensusSegment club_preview_subscribed = config
                                .club_preview_subscribed;
                        if (club_preview_subscribed != null && club_preview_subscribed
                                .enabled && CoreApplication.instance.getPreferences()
                                .getBoolean("WINE_CLUB_SUBSCRIBED", false)
                                && sender.isCountryEnabled(config.club_preview_subscribed.countries)) {
                            sender.showSurvey(config.club_preview_subscribed
                                            .countries.get(countryCode),
                                    "club_preview_subscribed",
                                    notAppLaunch);
                            return;
                        }
                    }

                    if (CensusTrigger.ALL_BUYING_OPTIONS_VIEWERS
                            .equals(trigger)) {
                        CensusSegment all_buying_options_viewers = config
                                .all_buying_options_viewers;
                        // Both buying-option triggers also require the market to be available.
                        if (all_buying_options_viewers != null && all_buying_options_viewers
                                .enabled && CoreApplication.instance.isMarketAvailable()
                                && sender.isCountryEnabled(config.all_buying_options_viewers.countries)) {
                            sender.showSurvey(config.all_buying_options_viewers
                                            .countries.get(countryCode),
                                    "all_buying_options_viewers",
                                    notAppLaunch);
                            return;
                        }
                    }

                    if (CensusTrigger.WINE_PAGE_WITH_BUY_BUTTON_VIEWERS
                            .equals(trigger)) {
                        CensusSegment wine_page_with_buy_button_viewers = config
                                .wine_page_with_buy_button_viewers;
                        if (wine_page_with_buy_button_viewers != null && wine_page_with_buy_button_viewers
                                .enabled && CoreApplication.instance.isMarketAvailable()
                                && sender.isCountryEnabled(config.wine_page_with_buy_button_viewers.countries)) {
                            sender.showSurvey(config
                                            .wine_page_with_buy_button_viewers.countries
                                            .get(countryCode),
                                    "wine_page_with_buy_button_viewers",
                                    notAppLaunch);
                            return;
                        }
                    }

                    CensusSegment buyers = config.buyers;
                    // The general segments form a first-match cascade: buyers, shoppers, advanced
                    // users, cellar users, wishlisters, raters, scanners, then newbies. Every
                    // limit is strict, so a count of 5 fails and 6 passes.
                    if (buyers != null && buyers.enabled && purchaseCount != null
                            && purchaseCount.intValue() > 0
                            && sender.isEstablished(registrationDate)
                            && sender.isCountryEnabled(config.buyers.countries)) {
                        sender.showSurvey(config.buyers.countries.get(countryCode),
                                "buyers", notAppLaunch);
                    } else {
                        CensusSegment shoppers = config.shoppers;
                        // Shoppers need at least one cart and no purchases, either no user row or
                        // a purchase count of 0, so this branch and buyers never both apply.
                        if (shoppers != null && shoppers.enabled
                                && shopperCount > 0
                                && sender.isEstablished(registrationDate)
                                && (purchaseCount == null || purchaseCount.intValue() == 0)
                                && sender.isCountryEnabled(config.shoppers.countries)) {
                            sender.showSurvey(config.shoppers.countries.get(countryCode),
                                    "shoppers", notAppLaunch);
                        } else {
                            CensusSegment advanced_users = config
                                    .advanced_users;
                            // Needs all four counts above 5. For example, level 7 with only 2
                            // wishlist items fails here and is then tried as a cellar user.
                            if (advanced_users != null && advanced_users.enabled
                                    && level > 5
                                    && wishCount > 5L
                                    && vintageCount > 5L
                                    && ratingCount > 5
                                    && sender.isEstablished(registrationDate)
                                    && sender.isCountryEnabled(config.advanced_users.countries)) {
                                sender.showSurvey(config.advanced_users.countries
                                                .get(countryCode),
                                        "advanced_users", notAppLaunch);
                                return;
                            }

                            CensusSegment cellar_users = config.cellar_users;
                            if (cellar_users != null && cellar_users.enabled
                                    && level > 5
                                    && sender.isEstablished(registrationDate)
                                    && sender.isCountryEnabled(config.cellar_users.countries)) {
                                sender.showSurvey(config.cellar_users.countries
                                                .get(countryCode),
                                        "cellar_users", notAppLaunch);
                            } else {
                                CensusSegment wishlisters = config.wishlisters;
                                if (wishlisters != null && wishlisters.enabled
                                        && wishCount > 5L
                                        && sender.isEstablished(registrationDate)
                                        && sender.isCountryEnabled(config.wishlisters.countries)) {
                                    sender.showSurvey(config.wishlisters.countries
                                                    .get(countryCode),
                                            "wishlisters", notAppLaunch);
                                } else {
                                    CensusSegment raters = config.raters;
                                    if (raters != null && raters.enabled
                                            && ratingCount > 5
                                            && sender.isEstablished(registrationDate)
                                            && sender.isCountryEnabled(config.raters.countries)) {
                                        sender.showSurvey(config.raters.countries
                                                        .get(countryCode),
                                                "raters", notAppLaunch);
                                    } else {
                                        CensusSegment scanners = config.scanners;
                                        // Scanners need more than 5 scanned vintages and no
                                        // ratings at all.
                                        if (scanners != null && scanners.enabled
                                                && vintageCount > 5L
                                                && ratingCount == 0
                                                && sender.isEstablished(registrationDate)
                                                && sender.isCountryEnabled(config.scanners.countries)) {
                                            sender.showSurvey(config.scanners.countries
                                                            .get(countryCode),
                                                    "scanners",
                                                    notAppLaunch);
                                        } else {
                                            CensusSegment newbies = config.newbies;
                                            if (newbies != null && newbies.enabled) {
                                                long diff = System.currentTimeMillis()
                                                        - registrationDate;
                                                // Newbies must be registered more than three days
                                                // ago but not yet established, and no other segment
                                                // may have matched.
                                                if (diff > TimeUnit.DAYS.toMillis(3L) &&
                                                        !sender.isEstablished(registrationDate)
                                                        && sender.isCountryEnabled(config.newbies.countries)) {
                                                    sender.showSurvey(config.newbies.countries
                                                                    .get(countryCode),
                                                            "newbies", notAppLaunch);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return;
            }
            case 4: {
                TokenFetcher tokenFetcher = (TokenFetcher) this.target;
                Task<?> task = (Task<?>) argument;
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) extra;
                TokenFetcher instance = TokenFetcher.instance;
                Objects.requireNonNull(tokenFetcher);
                try {
                    // getResult rethrows a failure as SignInError, or wraps other failures in a
                    // runtime exception; the catch below handles both.
                    GoogleSignInAccount account = (GoogleSignInAccount) task.getResult(signin.SignInError.class);
                    // Requests a token with the "oauth2:profile" scope for the signed-in account.
                    String token = auth.TokenUtil.getToken(CoreApplication.instance,
                            account.P(), "oauth2:profile");
                    if (TextUtils.isEmpty(token)) {
                        // Empty or null tokens and successful tokens are posted to the fetcher's
                        // handler by separate runnables; the success runnable gets the account
                        // passed in as extra, not the one resolved from the task.
                        tokenFetcher.handler.post(new androidx
                                .emoji2.text.k_2(tokenFetcher, 15));
                    } else {
                        tokenFetcher.handler.post(new TokenResultRunnable(tokenFetcher,
                                token, signInAccount));
                    }
                } catch (Exception e) {
                    // Any failure is logged and reported through the fetcher's handler, so callers
                    // still receive an outcome.
                    Log.e("z0", "Exception", e);
                    tokenFetcher.handler.post(new r0_2(tokenFetcher, 11));
                }

                return;
            }
            case 5: {
                ExploreAdapter owner = (ExploreAdapter) this.target;
                Explore explore = (Explore) argument;
                List newItems = (List) this.extra;
                // The adapter's items callback must be a pair holding the chapter adapter and its
                // list holder.
                ValuePair bindings = (ValuePair) owner.itemsCallback;
                ChapterAdapter recycler = (ChapterAdapter) bindings.first;
                ChapterAdapter.ListHolder holder = (ChapterAdapter.ListHolder) bindings
                        .second;
                // Locking the adapter keeps the read, splice and setItems together against other
                // code that locks the same adapter.
                synchronized (recycler) {
                    if (recycler.recyclerView != null) {
                        // Replace the explore item with its loaded items, keeping the scroll position.
                        List<ChapterContentItemBase> items;
                        List current = items = recycler.getItems();
                        // If the explore item is no longer in the list, the loaded items are
                        // dropped.
                        int indexOf = ((ArrayList) items).indexOf(explore);
                        if (indexOf < 0) {
                            return;
                        }
                        // Works on a copy and inserts the new items at the explore item's old
                        // index. For example, [A, E, B] with new items [X, Y] becomes [A, X, Y,
                        // B].
                        ArrayList merged = new ArrayList<>(current);
                        merged.remove(explore);
                        merged.addAll(indexOf, newItems);
                        // The layout manager's state is saved before setItems and restored after,
                        // so the list does not jump when its contents change.
                        Parcelable parcelable = holder
                                .getRecyclerView().getLayoutManager().onSaveInstanceState();
                        recycler.setItems(merged);
                        holder.getRecyclerView().getLayoutManager()
                                .onRestoreInstanceState(parcelable);
                    }
                }

                return;
            }
            default: {
                g_2.b_2.a callback = (g_2.b_2.a)
                        this.target;
                retrofit2.Callback responseCallback = (retrofit2.Callback) argument;
                retrofit2.Response response = (retrofit2.Response) extra;
                // Report a failure instead of the response when the call was canceled.
                if (callback.this$0.c.isCanceled()) {
                    responseCallback.onFailure(callback.this$0,
                            new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(callback.this$0, response);
                }

                return;
            }
        }
    }
}
