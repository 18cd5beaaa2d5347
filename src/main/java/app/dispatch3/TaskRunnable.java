/*
 * Carries a target object, an argument and an integer kind so that one Runnable class can run many
 * unrelated deferred tasks. run() switches on the kind and passes control to one private handler.
 * Each handler casts target and argument to the types it expects, so whoever builds the task must
 * pair the kind with matching objects or the cast throws. The handlers either update views and
 * screen state, react to network or payment results, or do blocking work such as database queries,
 * a synchronous login request and file creation. Instances share no state; each handler writes
 * only into its target's fields, views or view models.
 */
package app.dispatch3;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import app.images.ImageLoader;
import app.navigation.ListPopupWindow;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.checkout.activities.IxdaTixSubscribeCallback;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WinerySponsorshipDao;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.soltator.jsonModels.WebSocketSearchResponsePayload;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixItem;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.viewmodels.CapturePostPhotoViewModel;
import com.soltator.views.FriendsView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.Util;
import com.squareup.picasso.RequestCreator;

import app.navigation.ImageFileFactory;
import app.navigation.MentionPopup;
import app.navigation.MentionSearchHandler;
import app.navigation.VintageMapper;

import app.adapters.UserSuggestionAdapter;

import analytics.Analytics;

import api.ApiClient;

import cache.MarketBandCache;

import database.DaoProvider;

import app.wine.details.FriendsReviewsAdapter;
import app.wine.details.HelpfulReviewsAdapter;

import events.EventDispatcher;

import app.ui.listeners.ReloadCallback;

import app.listeners2.UriSelectionCallback;

import regions.RegionGrapesView;
import regions.RegionPresenter;
import regions.RegionStatsView;

import reviews.ReviewListPresenter;
import reviews.ReviewSectionAdapter;

import session.SessionManager;

import sharing.ShareHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import soltator.web.app.R;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Runs one of several deferred tasks, chosen by {@code taskKind}, on a target with an argument.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the handler in run(): values 0 to 12 map to named cases, and any other value,
     * including negatives, falls through to the captured-image handler.
     */
    public final int taskKind;
    /**
     * The object the chosen handler acts on, such as an activity, presenter, callback or view
     * model; a kind paired with the wrong type fails with ClassCastException when run() casts it.
     */
    public final Object target;
    /**
     * Input for the handler, such as a Context, Uri, view or result object; some handlers
     * null-check it and others dereference it directly.
     */
    public final Object argument;

    /**
     * The kind comes last, after target and argument; nothing is validated here, so a mismatch
     * only shows up when run() executes.
     */
    public TaskRunnable(Object target, Object argument, int kind) {
        this.taskKind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns right after its handler, so exactly one handler runs per invocation.
        switch (taskKind) {
            case 0:
                initPreferences();
                return;
            case 1:
                scrollToPosition();
                return;
            case 2:
                expandBottomSheet();
                return;
            case 3:
                autoLogin();
                return;
            case 4:
                loadPreview();
                return;
            case 5:
                loadReviews();
                return;
            case 6:
                onSetupIntentResult();
                return;
            case 7:
                onMentionSearchResult();
                return;
            case 8:
                onRegionLoaded();
                return;
            case 9:
                onSubscriptionInfoLoaded();
                return;
            case 10:
                loadVintageImage();
                return;
            case 11:
                // Sharing needs no private handler: target and argument are both cast to String
                // and passed on with a null third argument.
                ShareHelper.share((String) this.target, (String) this.argument, null);
                return;
            case 12:
                checkWinerySponsorship();
                return;
            default:
                postCapturedImage();
                return;
        }
    }

    /**
     * Opens the named preferences file in private mode (0) and stores it on the target; once prefs
     * is set, later runs do nothing, and a null Context leaves it null for a later attempt.
     */
    private void initPreferences() {
        Context context = (Context) this.argument;
        PerfConfig perfConfig = (PerfConfig) this.target;
        if (perfConfig.prefs == null && context != null) {
            perfConfig.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
        }
    }

    private void scrollToPosition() {
        Integer startPos = (Integer) this.argument;
        BuyingOptionsActivity buyingOptionsActivity = (BuyingOptionsActivity) this.target;
        // The Integer argument is unboxed for smoothScrollToPosition, so the list animates to the
        // position instead of jumping.
        buyingOptionsActivity.recyclerView.smoothScrollToPosition(startPos);
    }

    private void expandBottomSheet() {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.argument;
        PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) this.target;
        // The sheet is expanded only when the body text lays out on more than two lines; at two or
        // fewer its state is left as it is.
        if (postUserStoryActivity.getBinding().bodyText.getLineCount() > 2) {
            // 3 is BottomSheetBehavior's expanded-state constant.
            bottomSheetBehavior.setState(3);
        }
    }

    private void autoLogin() {
        String userName = (String) this.argument;
        SplashActivity splashActivity = (SplashActivity) this.target;
        try {
            ba.f_2.a().b("Identify unregistered logged out user and try to auto login");
            SoltatorGoRestInterface soltatorGoRestInterface = splashActivity.goRestInterface;
            // execute() is Retrofit's synchronous call, so this blocks the current thread until
            // the server answers or an IOException is thrown.
            retrofit2.Response apiResponse = soltatorGoRestInterface.requestOAuthTokenLogin("password", userName, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
            if (apiResponse.isSuccessful()) {
                // The token is saved before the session starts and before analytics and
                // onLoginSuccess run, so the code that follows sees an authenticated client.
                ApiClient.saveOAuth((OAuth) apiResponse.body());
                new SessionManager().startSession();
                splashActivity.analytics.track(Analytics.AnalyticsEvent.START_SCREEN_LOGIN_AUTOLOGIN, "email", userName);
                splashActivity.onLoginSuccess();
                // Returning here skips the failure reset below, so a successful login leaves
                // autoLoginInProgress as the activity set it.
                return;
            }
            // A non-successful response reaches this point; it clears the in-progress flag and
            // shows the login screen, just as the IOException path does, so both failures leave
            // the activity in the same state.
            splashActivity.autoLoginInProgress = false;
            splashActivity.showLogin();
        } catch (IOException e) {
            Log.e("SplashActivity", "IOException");
            splashActivity.autoLoginInProgress = false;
            splashActivity.showLogin();
        }
    }

    private void loadPreview() {
        Uri uri = (Uri) this.argument;
        UnmatchedPreviewActivity unmatchedPreviewActivity = (UnmatchedPreviewActivity) this.target;
        // The corner-radius transform is added before into(), and the callback gets both the
        // activity and the Uri so the load result can be handled with that Uri.
        RequestCreator request = ImageLoader.get().load(uri);
        request.transform(PicassoHelper.transformationCornerRadiusFive);
        request.into(unmatchedPreviewActivity.imageView, new UriSelectionCallback(unmatchedPreviewActivity, uri));
    }

    /**
     * Fills the helpful, latest and friends review adapters and the friends header for one wine
     * from local data and the cache; each list is capped at five entries.
     */
    private void loadReviews() {
        ReviewSectionAdapter.ActionBarHolder actionBarHolder = (ReviewSectionAdapter.ActionBarHolder) this.argument;
        ReviewListPresenter reviewListPresenter = (ReviewListPresenter) this.target;
        HelpfulReviewsAdapter helpfulReviewsAdapter = reviewListPresenter.helpfulAdapter;
        ReviewListPresenter.ReviewKey reviewKey = reviewListPresenter.key;
        Long vintageId = reviewKey.vintageId;
        long wineId = reviewKey.wineId;
        ArrayList<Review> helpfulReviews = new ArrayList<>();
        QueryBuilder helpfulQuery = DaoProvider.helpfulReviewDao().queryBuilder();
        // Helpful reviews are matched on wine id alone; the vintage id is only stored on the
        // adapter and does not filter the query.
        helpfulQuery.where(HelpfulReviewDao.Properties.WineId.eq(wineId), new WhereCondition[0]);
        helpfulQuery.limit(5);
        for (HelpfulReview helpfulReview : (List<HelpfulReview>) helpfulQuery.list()) {
            Review review = helpfulReview.getReview();
            // Link rows whose review no longer resolves are skipped, so a list can hold fewer than
            // five reviews even when five rows matched.
            if (review != null) {
                helpfulReviews.add(review);
            }
        }
        // The helpful adapter is filled and flagged loaded even when its list is empty, unlike the
        // latest adapter below.
        helpfulReviewsAdapter.wineVintageId = vintageId;
        helpfulReviewsAdapter.userVintageLocalId = null;
        helpfulReviewsAdapter.reviews = helpfulReviews;
        reviewListPresenter.helpfulAdapter.setUserVintage(reviewListPresenter.userVintage);
        reviewListPresenter.helpfulAdapter.loaded = true;
        long latestWineId = reviewListPresenter.key.wineId;
        ArrayList<Review> latestReviews = new ArrayList<>();
        QueryBuilder latestQuery = DaoProvider.latestReviewDao().queryBuilder();
        latestQuery.where(LatestReviewDao.Properties.WineId.eq(latestWineId), new WhereCondition[0]);
        latestQuery.limit(5);
        for (LatestReview latestReview : (List<LatestReview>) latestQuery.list()) {
            Review review = latestReview.getReview();
            if (review != null) {
                latestReviews.add(review);
            }
        }
        // Latest reviews fill the latest adapter and the header is set with mode 2; with none, the
        // header is set with mode 1 and the latest adapter's loaded flag is set to false.
        if (!latestReviews.isEmpty()) {
            HelpfulReviewsAdapter helpfulReviewsAdapter2 = reviewListPresenter.latestAdapter;
            helpfulReviewsAdapter2.wineVintageId = reviewListPresenter.key.vintageId;
            helpfulReviewsAdapter2.userVintageLocalId = null;
            helpfulReviewsAdapter2.reviews = latestReviews;
            helpfulReviewsAdapter2.setUserVintage(reviewListPresenter.userVintage);
            reviewListPresenter.latestAdapter.loaded = true;
            actionBarHolder.actionBar.setCustomView(2, reviewListPresenter.headerView);
        } else {
            actionBarHolder.actionBar.setCustomView(1, reviewListPresenter.headerView);
            reviewListPresenter.latestAdapter.loaded = false;
        }
        FriendsReviewsAdapter friendsReviewsAdapter = reviewListPresenter.friendsAdapter;
        ReviewListPresenter.ReviewKey friendsKey = reviewListPresenter.key;
        Long friendsVintageId = friendsKey.vintageId;
        // Friend reviews come from MarketBandCache with a cap of five; the adapter's user vintage
        // id is first set to null, then to the presenter's user vintage local id when one exists.
        List<Review> friendReviews = MarketBandCache.getFriendReviews(friendsKey.wineId, 5);
        friendsReviewsAdapter.vintageId = friendsVintageId;
        friendsReviewsAdapter.userVintageId = null;
        friendsReviewsAdapter.reviews = friendReviews;
        FriendsReviewsAdapter friendsReviewsAdapter2 = reviewListPresenter.friendsAdapter;
        UserVintage userVintage = reviewListPresenter.userVintage;
        Long userVintageId = null;
        if (userVintage != null) {
            userVintageId = userVintage.getLocal_id();
        }
        friendsReviewsAdapter2.userVintageId = userVintageId;
        reviewListPresenter.friendsAdapter.loaded = true;
        long friendsWineId = reviewListPresenter.key.wineId;
        FriendsView friendsView = (FriendsView) reviewListPresenter.headerView.findViewById(R.id.friends);
        // Clearing first keeps repeated runs from stacking duplicate friend images.
        friendsView.clear();
        List<User> friends = MarketBandCache.getReviewingFriends(friendsWineId, 5);
        QueryBuilder queryBuilder = DaoProvider.userDao().queryBuilder();
        // Joins users to their reviews and those reviews to following-review rows for this wine;
        // distinct() makes a friend with several reviews count once.
        Join join = queryBuilder.join(queryBuilder.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId), ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId);
        join.where(FollowingReviewDao.Properties.WineId.eq(friendsWineId), new WhereCondition[0]);
        queryBuilder.distinct();
        // The extra count is the number of distinct reviewing users minus the friends shown: 8
        // distinct users with 5 from the cache gives 3 as the more count, while 0 or less leaves
        // the count unset.
        long size = ((long) queryBuilder.list().size()) - ((long) friends.size());
        if (size > 0) {
            friendsView.setMoreCount(size);
        }
        for (User user : friends) {
            // Only friends with a small square image variation add a picture; the others are
            // skipped, so the view can show fewer images than the list has users.
            if (!(user.getWineImage() == null || user.getWineImage().getVariation_small_square() == null)) {
                user.getWineImage().getVariation_small_square();
                friendsView.addFriendImage(user.getWineImage().getVariation_small_square());
            }
        }
        // The whole friends view is hidden when no image was added.
        friendsView.setVisibility(friendsView.getFriendsCount() != 0 ? View.VISIBLE : View.GONE);
        // The recycler view is attached last, after the header content and adapters have been
        // filled.
        actionBarHolder.actionBar.setRecyclerView(actionBarHolder.recyclerView);
    }

    /**
     * Handles a Stripe setup-intent result: Succeeded sends the subscription request,
     * RequiresPaymentMethod resets the payment and shows an error, and any other status does
     * nothing.
     */
    private void onSetupIntentResult() {
        SetupIntentResult setupIntentResult = (SetupIntentResult) this.argument;
        IxdaTixOrderSummaryActivity.SetupIntentCallback callback = (IxdaTixOrderSummaryActivity.SetupIntentCallback) this.target;
        Log.e("IxdaTixOrderSummaryActivity", "onSuccess");
        SetupIntent intent = setupIntentResult.getIntent();
        StripeIntent.Status status = intent.getStatus();
        if (status == StripeIntent.Status.Succeeded) {
            long paymentId = callback.outer.ixdaTixPayment.paymentId;
            String id = intent.getId();
            IxdaTixOrderSummaryActivity activity = callback.outer;
            Prefill prefill = activity.formData.prefill;
            HashMap<String, String> shippingAddress = prefill.shipping.address;
            HashMap<String, String> billingAddress = prefill.billing.address;
            IxdaTixOptions ixdaTixOptions = activity.clubOptions;
            MixedCase mixedCase = activity.mixedCase;
            // The preview stays null unless the mixed case has a contents list; for example, two
            // contents with quantities 2 and 1 become two items, each carrying its price id and
            // quantity, under the case's merchant id.
            BoxPreview boxPreview = null;
            if (mixedCase != null && mixedCase.contents != null) {
                boxPreview = new BoxPreview();
                boxPreview.items = new ArrayList<>(mixedCase.contents.size());
                boxPreview.merchantId = mixedCase.merchantId;
                for (MixedContent mixedContent : mixedCase.contents) {
                    boxPreview.items.add(new IxdaTixItem(mixedContent.item.price.id, mixedContent.quantity));
                }
            }
            // The body holds the payment id, the setup intent id, both address maps, the options
            // and the optional preview; enqueue() sends it asynchronously and the subscribe
            // callback handles the response.
            ApiClient.getRestClient().getIxdaTixApi().subscribeToIxdaTix(callback.outer.ixdaTix.id, new IxdaTixBody(paymentId, id, shippingAddress, billingAddress, ixdaTixOptions, boxPreview)).enqueue(new IxdaTixSubscribeCallback(callback));
        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
            Log.w("IxdaTixOrderSummaryActivity", "Setup failed – allow retrying");
            // The payment is reset before the error shows, so the user can try again with a new
            // payment method.
            callback.outer.resetPayment();
            try {
                // If the intent has no last setup error, or reading its message throws, the catch
                // shows the generic error string instead.
                CoreApplication.showError(intent.getLastSetupError().getMessage());
            } catch (Exception unused) {
                CoreApplication.showError(com.soltator.checkout.R.string.error);
            }
        }
    }

    /**
     * Sends a search result to one of two places: the popup, or the review fragment's mention
     * list. A null response, null payload, or null or empty user list goes to the clearing path at
     * the end.
     */
    private void onMentionSearchResult() {
        WebSocketSearchResponse webSocketSearchResponse = (WebSocketSearchResponse) this.argument;
        MentionSearchHandler mentionSearchHandler = (MentionSearchHandler) this.target;
        if (webSocketSearchResponse != null) {
            WebSocketSearchResponsePayload webSocketSearchResponsePayload = webSocketSearchResponse.payload;
            if (webSocketSearchResponsePayload != null) {
                List<BasicUser> list = webSocketSearchResponsePayload.users;
                if (list != null && !list.isEmpty()) {
                    MentionPopup mentionPopup = mentionSearchHandler.popup;
                    MentionPopup.MentionPopupListener mentionPopupListener = mentionPopup.listener;
                    // A null listener means the popup shows the suggestions itself; otherwise the
                    // listener is cast to the fragment's MentionListener, which receives the
                    // users.
                    if (mentionPopupListener == null) {
                        List<BasicUser> users = webSocketSearchResponse.payload.users;
                        // The popup window is created once and reused; its width comes from a
                        // dimension resource, or from the full display width when that resource is
                        // missing.
                        if (mentionPopup.popupWindow == null) {
                            mentionPopup.popupWindow = new ListPopupWindow(mentionPopup.activity);
                            try {
                                mentionPopup.popupWidth = (int) mentionPopup.activity.getResources().getDimension(com.soltator.views.R.dimen.scrollview_width);
                            } catch (Resources.NotFoundException e) {
                                mentionPopup.popupWidth = mentionPopup.activity.getResources().getDisplayMetrics().widthPixels;
                            }
                        }
                        if (users == null) {
                            return;
                        }
                        int selectionStart = mentionPopup.editText.getSelectionStart();
                        Layout layout = mentionPopup.editText.getLayout();
                        // getLayout() is null before the text view has been laid out, so no
                        // position can be computed and this result is dropped.
                        if (layout == null) {
                            return;
                        }
                        // The vertical offset comes from the line holding the cursor, and Android
                        // line ascents are negative: a baseline of 60 and an ascent of -15 give
                        // 45. When fixedOffset is set, 0 is used instead.
                        int lineForOffset = layout.getLineForOffset(selectionStart);
                        int lineBaseline = layout.getLineBaseline(lineForOffset);
                        int lineAscent = layout.getLineAscent(lineForOffset);
                        ArrayAdapter adapter = mentionPopup.adapter;
                        // Growing and shrinking compare the previous adapter's row count with the
                        // new list size against three rows; for example, 2 previous rows and 4 new
                        // users counts as growing.
                        boolean growing = adapter != null && adapter.getCount() < 3 && users.size() >= 3;
                        boolean shrinking = adapter != null && adapter.getCount() >= 3 && users.size() < 3;
                        // A showing popup is only repositioned when the list crosses the three-row height.
                        if (!mentionPopup.popupWindow.b() || growing || shrinking) {
                            ListPopupWindow popupWindow = mentionPopup.popupWindow;
                            popupWindow.P1 = mentionPopup.anchorView;
                            popupWindow.l(!mentionPopup.fixedOffset ? lineAscent + lineBaseline : 0);
                            // The popup's horizontal value is its width less 30dp converted to
                            // pixels.
                            mentionPopup.popupWindow.x = mentionPopup.popupWidth - Util.dpToPx(mentionPopup.activity, 30.0F);
                            ListPopupWindow sizedPopupWindow = mentionPopup.popupWindow;
                            // Height is 50dp per row, capped at three rows: 5 users give 150dp and
                            // 2 users give 100dp, converted to pixels.
                            int height = Util.dpToPx(mentionPopup.activity, Math.min(Math.min(users.size(), 3), 3) * 50);
                            // Any non-negative height, or one of the -1 and -2 values named in the
                            // message, is accepted; any other value throws.
                            if (height < 0 && -2 != height && -1 != height) {
                                throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                            }
                            sizedPopupWindow.q = height;
                            try {
                                // A BadTokenException from the window manager is swallowed, so the
                                // new adapter is still installed below.
                                mentionPopup.popupWindow.a();
                            } catch (WindowManager.BadTokenException ignored) {
                            }
                        }
                        // A new adapter is built for every result and stored, so the next run can
                        // compare its count with the next list size.
                        UserSuggestionAdapter suggestionAdapter = new UserSuggestionAdapter(mentionPopup.activity, new EventDispatcher(mentionPopup, 13), users);
                        mentionPopup.adapter = suggestionAdapter;
                        mentionPopup.popupWindow.setAdapter(suggestionAdapter);
                        return;
                    }
                    DecimalReviewFragment.MentionListener mentionListener = (DecimalReviewFragment.MentionListener) mentionPopupListener;
                    // Both the fragment and its mentions child must be attached; otherwise the
                    // users are dropped.
                    if (!mentionListener.outer.isAdded() || !mentionListener.outer.mentionsFragment.isAdded()) {
                        return;
                    }
                    mentionListener.outer.mentionsFragment.showUsers(webSocketSearchResponse.payload.users);
                    return;
                }
            }
        }
        // With no usable users, the popup path dismisses the popup; the fragment path, if the
        // fragment is attached, clears the list and shows the hint only when the query is exactly
        // "@".
        MentionPopup mentionPopup2 = mentionSearchHandler.popup;
        MentionPopup.MentionPopupListener mentionPopupListener2 = mentionPopup2.listener;
        if (mentionPopupListener2 == null) {
            mentionPopup2.dismiss();
        } else {
            DecimalReviewFragment.MentionListener mentionListener2 = (DecimalReviewFragment.MentionListener) mentionPopupListener2;
            if (mentionListener2.outer.isAdded()) {
                mentionListener2.outer.mentionsFragment.showUsers(null);
                if ("@".equals(mentionListener2.outer.mentionTracker.query)) {
                    mentionListener2.outer.mentionsFragment.showHint(true);
                }
            }
        }
    }

    /**
     * Applies a loaded region to the region detail screen's presenter, statistics view and grape
     * view, each one independently.
     */
    private void onRegionLoaded() {
        RegionBackend regionBackend = (RegionBackend) this.argument;
        RegionPageDetailActivity.RegionCallback callback = (RegionPageDetailActivity.RegionCallback) this.target;
        // The presenter is refreshed when the region has parent regions, or when it has none but
        // has subregions; it is skipped only when both lists are null or empty.
        if (regionBackend.parentRegions == null || regionBackend.parentRegions.isEmpty()) {
            List<RegionBackend> list = regionBackend.subRegions;
            if (list != null && !list.isEmpty()) {
                RegionPresenter regionPresenter = callback.outer.regionPresenter;
                regionPresenter.region = regionBackend;
                regionPresenter.refresh();
            }
        } else {
            RegionPresenter regionPresenter = callback.outer.regionPresenter;
            regionPresenter.region = regionBackend;
            regionPresenter.refresh();
        }
        RegionBackend.Statistics statistics = regionBackend.statistics;
        // Statistics are optional; when present, the winery and wine counts are copied into the
        // stats view before it refreshes.
        if (statistics != null) {
            RegionStatsView regionStatsView = callback.outer.statsView;
            int wineriesCount = statistics.wineriesCount;
            int winesCount = statistics.winesCount;
            regionStatsView.wineries = wineriesCount;
            regionStatsView.wines = winesCount;
            regionStatsView.refresh();
        }
        List<Long> grapes = regionBackend.grapes;
        if (grapes != null && !grapes.isEmpty()) {
            // Grape ids are resolved against the local database with an IN query, so ids with no
            // local row are simply absent; the view is refreshed only when at least one grape
            // matched.
            QueryBuilder queryBuilder = DaoProvider.grapeDao().queryBuilder();
            queryBuilder.where(GrapeDao.Properties.Id.in(regionBackend.grapes), new WhereCondition[0]);
            List grapeList = queryBuilder.list();
            if (grapeList != null && !grapeList.isEmpty()) {
                PageDetailBaseActivity pageDetailBaseActivity = callback.outer;
                RegionGrapesView regionGrapesView = pageDetailBaseActivity.grapesView;
                int labelRes = com.soltator.marketsection.R.string.grapes;
                // Host, label resource and items are all set before refresh(), which reads them.
                regionGrapesView.host = pageDetailBaseActivity;
                regionGrapesView.labelRes = labelRes;
                regionGrapesView.items = grapeList;
                regionGrapesView.refresh();
            }
        }
    }

    private void onSubscriptionInfoLoaded() {
        IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = (IxdaTixSubscriptionInfo) this.argument;
        ReloadCallback reloadCallback = (ReloadCallback) this.target;
        // The progress bar is hidden in both outcomes; a null result closes the screen through
        // supportFinishAfterTransition instead of keeping the old subscription data.
        reloadCallback.activity.progressBar.setVisibility(View.GONE);
        if (ixdaTixSubscriptionInfo != null) {
            reloadCallback.activity.subscriptionInfo = ixdaTixSubscriptionInfo;
            reloadCallback.activity.adapter.updateSubscription(ixdaTixSubscriptionInfo);
            return;
        }
        reloadCallback.activity.supportFinishAfterTransition();
    }

    private void loadVintageImage() {
        ImageView imageView = (ImageView) this.argument;
        VintageBackend vintageBackend = (VintageBackend) this.target;
        // The image loads with an error placeholder, no fade and a white border transform; fit()
        // and centerCrop() size it to the view's measured bounds, and no callback is given.
        RequestCreator request = ImageLoader.get().load(VintageMapper.getImageUrl(vintageBackend));
        request.error(com.soltator.marketsection.R.drawable.thumbnail_placeholder);
        request.noFade();
        request.fit();
        request.centerCrop();
        request.transform(PicassoHelper.whiteBorderTransformation);
        request.into(imageView, null);
    }

    private void checkWinerySponsorship() {
        Vintage vintage = (Vintage) this.argument;
        VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.target;
        long id = vintage.getId();
        try {
            // The sponsorship is loaded only when the local winery's status equals 3; a null local
            // wine or winery, or any other status, leads to the delete branch.
            if (vintage.getLocal_wine() == null || vintage.getLocal_wine().getLocal_winery() == null || !Integer.valueOf(3).equals(vintage.getLocal_wine().getLocal_winery().getStatus())) {
                try {
                    QueryBuilder queryBuilder = DaoProvider.winerySponsorshipDao().queryBuilder();
                    queryBuilder.where(WinerySponsorshipDao.Properties.WineryId.eq(vintage.getLocal_wine().getWinery_id()), new WhereCondition[0]);
                    // Matching sponsorship rows are deleted directly in the database without
                    // detaching cached entities. If the local wine is null, reading its winery id
                    // throws, and the inner catch drops the error.
                    queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                } catch (Exception unused) {
                }
            } else {
                vintageDetailsViewModel.loadWinerySponsorship(id, vintage.getLocal_wine().getLocal_winery().getId());
            }
        } catch (Throwable unused) {
        }
        // Every path through the try reaches this line, so each run counts the latch down exactly
        // once.
        vintageDetailsViewModel.loadLatch.countDown();
    }

    private void postCapturedImage() {
        Uri uri = (Uri) this.argument;
        CapturePostPhotoViewModel capturePostPhotoViewModel = (CapturePostPhotoViewModel) this.target;
        try {
            // postValue hands the value to the main thread, so this handler can run on a
            // background thread while observers still receive the image there.
            capturePostPhotoViewModel.imageLiveData.postValue(ImageFileFactory.create(uri));
        } catch (IOException e) {
            // On an IOException from creating the image file, the live data keeps its previous
            // value; the failure is logged with its stack trace and a generic error is shown.
            Log.e("CapturePostPhotoViewModel", "IOException", e);
            CoreApplication.showError(com.soltator.checkout.R.string.error);
        }
    }
}
