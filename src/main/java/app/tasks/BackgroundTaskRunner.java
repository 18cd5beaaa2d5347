/*
 * Runs one of many unrelated deferred jobs through a single Runnable. The constructor stores an
 * integer case selector and an untyped payload, and run() casts the payload to the type that case
 * expects before acting on it. The case number and the object must therefore match, or run()
 * throws a ClassCastException. Some cases only touch views, and others block on sleep or on
 * network and database calls, so the thread that runs a given case matters. Any case number
 * without its own branch goes to the default branch, which refreshes an OfferSectionAdapter.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.MyApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.PagedActivity;
import com.soltator.activities.TextInputActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.jsonModels.Mode;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.StardustTextureView;
import com.soltator.views.SoltatorLogoTextureView;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import app.fragments.ActivityFeedFragment;
import app.fragments.ListFragment;
import app.fragments.ProfileScreenFragment;

import fc.d_2;

import app.navigation.CommentSaver;
import app.navigation.ConfettiAnimator;
import app.navigation.ImageFileFactory;
import app.navigation.ReviewShareUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.checkout.CheckoutConfig;

import retrofit2.Response;

import app.dispatch2.p_2;

import app.events.ExportFile;
import app.events.ImportFile;

import api.ApiClient;

import okhttp3.ResponseBody;

import app.merchandising.MerchandizingAdapter;

import app.market.MarketBand;

import org.greenrobot.eventbus.EventBus;
import zc.r_2;

import section.SectionAdapter;

import app.offers.OfferSectionAdapter;

import database.DaoProvider;

import scan.ScanMode;
import app.scan.ScanUploader;

import app.articles.ArticleTracker;

import app.marketing.MerchandizingFragment;

import app.corrections.VintageSearchController;

/**
 * Holds no state beyond the two final fields, so one instance can be reused or reposted.
 * RegisterUserTask creates one with case 0 and a Context payload.
 */
public final class BackgroundTaskRunner implements Runnable {
    /**
     * Values 0 through 24 have their own branches, and every other value, including negatives,
     * takes the default branch.
     */
    public final int caseId;
    /**
     * The required runtime type depends on caseId, for example a Context for case 0 and a Chip for
     * case 12.
     */
    public final Object payload;

    /**
     * The payload comes first and the case number second, which is the reverse of the field order.
     */
    public BackgroundTaskRunner(Object obj, int i) {
        this.caseId = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only cases 5 and 22 use this flag. Each call handles exactly one case, so the flag
        // starts false for whichever case sets it.
        boolean flag = false;
        switch (this.caseId) {
            case 0:
                // Runnable::run is passed as the executor, so any work handed to it runs inline on
                // the thread already running this task.
                androidx.profileinstaller.b_2.c((Context) this.payload, Runnable::run, androidx.profileinstaller.b_2.a);
                return;
            case 1:
                p_2 pendingCallback = (p_2) this.payload;
                pendingCallback.a.a(pendingCallback.c, pendingCallback.d);
                return;
            case 2:
                com.google.firebase.messaging.c_2.a_2 request = (com.google.firebase.messaging.c_2.a_2) this.payload;
                // Requires a non-null request, so a null payload fails here before the warning
                // string is built.
                Objects.requireNonNull(request);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " App may get closed.");
                request.a();
                return;
            case 3:
                // Case 3 fills in the fields of the state object, resolves a log source name,
                // registers a weak reference with a monitor and assembles nested app-info
                // builders. Only after all of that does it set flag d and drain queue c.
                d_2 perfApplication = (d_2) this.payload;
                perfApplication.q.b();
                Context context = perfApplication.q.a;
                perfApplication.K1 = context;
                perfApplication.P1 = context.getPackageName();
                perfApplication.L1 = xb.a_2.e();
                perfApplication.M1 = new fc.c_2(perfApplication.K1, new gc.c_2(100L, 1L, TimeUnit.MINUTES), 500L);
                perfApplication.N1 = wb.a_2.a();
                // Resolve the log source name from remote config, else from the stored value, else the default.
                xb.a_2 configResolver = perfApplication.L1;
                Objects.requireNonNull(configResolver);
                xb.d_2 logSourceConfig;
                // Creates the shared config instance lazily under the class lock, so concurrent
                // runners all get the same instance.
                synchronized (xb.d_2.class) {
                    if (xb.d_2.g == null) {
                        xb.d_2.g = new xb.d_2();
                    }
                    logSourceConfig = xb.d_2.g;
                }
                Objects.requireNonNull(logSourceConfig);
                // Uses -1 when remote config has no value. A value that is missing or unmapped
                // fails the containsKey check and falls back to configResolver.d.
                long logSource = configResolver.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                Map<Long, String> logSourceNames = xb.d_2.h;
                String logSourceName;
                // The lookup and the null check are combined so that only a mapped, non-null name
                // is used. That name is also passed to configResolver.c under the key shown.
                if (logSourceNames.containsKey(logSource) && (logSourceName = logSourceNames.get(logSource)) != null) {
                    configResolver.c.e("com.google.firebase.perf.LogSourceName", logSourceName);
                } else {
                    gc.b_2<String> storedLogSource = configResolver.d(logSourceConfig);
                    // Uses the value from configResolver.d only when it reports present, and
                    // otherwise uses the literal default.
                    if (storedLogSource.c()) {
                        logSourceName = storedLogSource.b();
                    } else {
                        logSourceName = "FIREPERF";
                    }
                }
                perfApplication.I1 = new fc.a_2(perfApplication.H1, logSourceName);
                wb.a_2 appStateMonitor = perfApplication.N1;
                // The reference is weak, so the monitor's list does not keep the referenced object
                // alive. Additions are synchronized on the list itself.
                WeakReference weakReference = new WeakReference<>(d_2.T1);
                synchronized (appStateMonitor.q) {
                    appStateMonitor.q.add(weakReference);
                }
                hc.c_2.b_2 appInfoBuilder = hc.c_2.K();
                perfApplication.O1 = appInfoBuilder;
                perfApplication.q.b();
                String applicationId = perfApplication.q.c.b;
                // Each field write on a builder is preceded by p() on that builder. The nested
                // android builder is finished with n() before it is attached to the app-info
                // builder.
                appInfoBuilder.p();
                hc.c_2.z(appInfoBuilder.c, applicationId);
                r_2.a_2 androidInfoBuilder = hc.a_2.F();
                String packageName = perfApplication.P1;
                androidInfoBuilder.p();
                hc.a_2.z((hc.a_2) androidInfoBuilder.c, packageName);
                String sdkVersion = "20.0.6";
                androidInfoBuilder.p();
                hc.a_2.A((hc.a_2) androidInfoBuilder.c, sdkVersion);
                Context appContext = perfApplication.K1;
                // Stays empty when the package lookup throws NameNotFoundException or when it
                // reports a null versionName.
                String versionName = "";
                try {
                    String installedVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    if (installedVersion != null) {
                        versionName = installedVersion;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                androidInfoBuilder.p();
                hc.a_2.B((hc.a_2) androidInfoBuilder.c, versionName);
                hc.a_2 androidInfo = (hc.a_2) androidInfoBuilder.n();
                appInfoBuilder.p();
                hc.c_2.D(appInfoBuilder.c, androidInfo);
                // Sets flag d before draining c. Each queued event then goes to executor J1,
                // wrapped in a tb.l_2 with selector 2.
                perfApplication.d.set(true);
                // The null check covers a poll() that returns null because the queue emptied
                // between isEmpty() and poll().
                while (!perfApplication.c.isEmpty()) {
                    fc.b_2 pendingEvent = perfApplication.c.poll();
                    if (pendingEvent != null) {
                        perfApplication.J1.execute(new tb.l_2(perfApplication, pendingEvent, 2));
                    }
                }
                return;
            case 4:
                // Case 4 sleeps five seconds before resetting, so it belongs on a background
                // thread. An interrupt only shortens the wait and does not cancel the reset.
                BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) this.payload;
                Objects.requireNonNull(baseFragmentActivity);
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException ignored) {
                }
                // Deletes all data and clears the cache before closing the session. Both the
                // delete and the close take the session from getInstance().
                DaoProvider.deleteAll(DaoProvider.getInstance().session);
                DaoProvider.clearCache();
                DaoProvider.close(DaoProvider.getInstance().session);
                CommentSaver.restart(baseFragmentActivity);
                baseFragmentActivity.finish();
                return;
            case 5:
                // Case 5 uploads the captured label file and then posts ExportFile for wine-list
                // scans or ImportFile for any other mode. Any exception is logged, and in that
                // case no event is posted.
                CaptureCameraActivity captureCameraActivity = (CaptureCameraActivity) this.payload;
                Objects.requireNonNull(captureCameraActivity);
                try {
                    File imageFile = ImageFileFactory.toFile(captureCameraActivity.labelUrl);
                    new ScanUploader().upload(imageFile, captureCameraActivity.scanMode, Mode.LISTED);
                    if (ScanMode.WINE_LIST.equals(captureCameraActivity.scanMode)) {
                        EventBus bus = EventBus.getDefault();
                        // The third event argument is true only when the launching intent exists
                        // and has KeyFlashStatus set to true. A missing intent or a missing extra
                        // gives false.
                        if (captureCameraActivity.getIntent() != null && captureCameraActivity.getIntent().getBooleanExtra("KeyFlashStatus", false)) {
                            flag = true;
                        }
                        bus.post(new ExportFile(imageFile, true, flag));
                        return;
                    }
                    EventBus eventBus = EventBus.getDefault();
                    if (captureCameraActivity.getIntent() != null && captureCameraActivity.getIntent().getBooleanExtra("KeyFlashStatus", false)) {
                        flag = true;
                    }
                    eventBus.post(new ImportFile(imageFile, true, flag));
                    return;
                } catch (Exception e) {
                    Log.e("CaptureCameraActivity", "Exception: " + e);
                    return;
                }
            case 6:
                AnimationUtils.showView((Button) ((DecimalReviewActivity) this.payload).binding.saveButton);
                return;
            case 7:
                EditorialArticleActivity editorialArticleActivity = (EditorialArticleActivity) this.payload;
                // Both events are recorded with the same article id and title, opened first and
                // then read.
                ArticleTracker.trackOpened(editorialArticleActivity, editorialArticleActivity.articleId, editorialArticleActivity.articleTitle);
                ArticleTracker.trackRead(editorialArticleActivity, editorialArticleActivity.articleId, editorialArticleActivity.articleTitle);
                return;
            case 8:
                // The payload is the inner keyboard task, and its outer activity supplies both the
                // system service and the field. Flags 0 ask for the keyboard without forcing it.
                TextInputActivity inputActivity = ((TextInputActivity.ShowKeyboardTask) this.payload).outer;
                ((InputMethodManager) inputActivity.getSystemService("input_method")).showSoftInput(inputActivity.inputField, 0);
                return;
            case 9:
                PagedActivity pagedActivity = (PagedActivity) this.payload;
                // Reloads the current page index rather than advancing it, so running the task
                // again repeats the same page.
                pagedActivity.loadPage(pagedActivity.currentPage);
                return;
            case 10:
                WelcomebackActivity welcomebackActivity = (WelcomebackActivity) this.payload;
                ScrollView scrollView = welcomebackActivity.scrollView;
                // getBottom() is the scroll view's bottom edge in its parent's coordinates, and
                // that value is used directly as the target y.
                scrollView.scrollTo(0, scrollView.getBottom());
                return;
            case 11:
                WineListResultActivity wineListResultActivity = (WineListResultActivity) this.payload;
                wineListResultActivity.resultsView.setVisibility(View.VISIBLE);
                wineListResultActivity.setLoading(true);
                // Makes the results visible and switches on the loading state at once, then
                // schedules k_2 selector 7 on the list 500 ms later.
                wineListResultActivity.resultsList.postDelayed(new androidx.emoji2.text.k_2(wineListResultActivity, 7), 500L);
                return;
            case 12:
                ((Chip) this.payload).performClick();
                return;
            case 13:
                IxdaTixOrderSummaryActivity ixdaTixOrderSummaryActivity = (IxdaTixOrderSummaryActivity) this.payload;
                Objects.requireNonNull(ixdaTixOrderSummaryActivity);
                try {
                    // Case 13 makes two blocking requests in order. The first finds the club whose
                    // id matches ixdaTixId, and the second loads payment data. An IOException in
                    // either request closes the screen.
                    Response clubsResponse = ApiClient.getInstance().getRestInterface().getWineClubs(ApiClient.getCountryCode(), CheckoutConfig.ixdaTixFilter).execute();
                    if (clubsResponse.isSuccessful()) {
                        Object clubs = clubsResponse.body();
                        if (clubs != null) {
                            for (IxdaTix ixdaTix : (List<IxdaTix>) clubs) {
                                // Only the first matching club is stored and handed to the UI
                                // thread, because break ends the loop.
                                if (ixdaTixOrderSummaryActivity.ixdaTixId == ixdaTix.id) {
                                    ixdaTixOrderSummaryActivity.ixdaTix = ixdaTix;
                                    ixdaTixOrderSummaryActivity.runOnUiThread(new androidx.emoji2.text.l_2(ixdaTixOrderSummaryActivity, 17));
                                    break;
                                }
                            }
                            // Checked only when the club response succeeded with a non-null body.
                            // An unsuccessful club response skips this check and goes on to the
                            // payment request.
                            if (ixdaTixOrderSummaryActivity.ixdaTix == null) {
                                ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                            }
                        }
                    }
                } catch (IOException ignored) {
                    ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                }
                try {
                    Response paymentsResponse = ApiClient.getInstance().getRestInterface().getWineClubsPayments().execute();
                    if (paymentsResponse.isSuccessful()) {
                        Object payments = paymentsResponse.body();
                        if (payments != null) {
                            // Only the first entry of the payments list is kept.
                            ixdaTixOrderSummaryActivity.ixdaTixPayment = (IxdaTixPayment) ((List) payments).get(0);
                            return;
                        }
                    }
                    // When the payment body is missing or the response failed, any error body text
                    // is shown as a message before the screen closes.
                    ResponseBody errorBody = paymentsResponse.errorBody();
                    if (errorBody != null) {
                        CoreApplication.showMessage(errorBody.string());
                    }
                    ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                    return;
                } catch (IOException ignored) {
                    ixdaTixOrderSummaryActivity.supportFinishAfterTransition();
                    return;
                }
            case 14:
                ListFragment.PagingCallback pagingCallback = (ListFragment.PagingCallback) this.payload;
                ListFragment listFragment = pagingCallback.outer;
                // Resets the paging helper and the items before checking page, so the page check
                // sees the post-reset state. The loading indicator is switched on only when page
                // is 0.
                listFragment.pagingHelper.reset();
                ListFragment.resetItems(pagingCallback.outer);
                ListFragment fragment = pagingCallback.outer;
                if (fragment.page == 0) {
                    fragment.adapter.setLoading(true);
                }
                // The follow-up runs as k_2 selector 11 on a later turn of the list view's queue.
                pagingCallback.outer.listView.post(new androidx.emoji2.text.k_2(pagingCallback, 11));
                return;
            case 15:
                ((ActivityFeedFragment) this.payload).recyclerView.smoothScrollToPosition(0);
                return;
            case 16:
                ((ProfileScreenFragment) this.payload).listAdapter.wrappedAdapter.notifyDataSetChanged();
                return;
            case 17:
                ProfileOnboardingFragment profileOnboardingFragment = (ProfileOnboardingFragment) this.payload;
                Objects.requireNonNull(profileOnboardingFragment);
                new ConfettiAnimator().create(profileOnboardingFragment.getActivity(), profileOnboardingFragment.confettiContainer, true).start();
                return;
            case 18:
                MerchandizingFragment merchandizingFragment = (MerchandizingFragment) this.payload;
                MerchandizingAdapter merchandizingAdapter = merchandizingFragment.adapter;
                // Holds the adapter's monitor for the whole reset, so other code synchronized on
                // the adapter never sees a half-cleared state.
                synchronized (merchandizingAdapter) {
                    merchandizingAdapter.topBandSection.loaded = false;
                    merchandizingAdapter.exploreSection.initialized = false;
                    merchandizingAdapter.articleSection.loaded = false;
                    merchandizingAdapter.pendingCampaigns.clear();
                    // The band selection and both caches are static on MarketBand, so clearing
                    // them affects every user of MarketBand, not just this adapter.
                    MarketBand.selectedBand = null;
                    ((HashMap) MarketBand.bandCache).clear();
                    ((HashMap) MarketBand.positionCache).clear();
                    // The count is read before clearAll so that the removal notice covers every
                    // former row. For example, 12 rows give notifyItemRangeRemoved(0, 12).
                    int itemCount = merchandizingAdapter.getItemCount();
                    merchandizingAdapter.clearAll();
                    merchandizingAdapter.notifyItemRangeRemoved(0, itemCount);
                    merchandizingAdapter.orderedViewTypes = merchandizingAdapter.buildViewTypeOrder(merchandizingAdapter.pinnedViewType);
                    ((ExecutorService) merchandizingAdapter.backgroundExecutor.c).shutdownNow();
                    merchandizingAdapter.backgroundExecutor = new p4.a_2();
                    // Adds a loading item to the now-empty adapter before reload() runs outside
                    // the lock.
                    merchandizingAdapter.addLoadingItem();
                }
                merchandizingFragment.reload();
                SoltatorSwipeRefreshLayout swipeRefreshLayout = merchandizingFragment.swipeRefreshLayout;
                // The swipe layout may be null, and the refresh state is set only when it exists.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setInRefreshState(true);
                    return;
                }
                return;
            case 19:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.payload;
                ((StardustTextureView) userPreferenceActivity.binding.stardustView).expand();
                ((ViewPager2) userPreferenceActivity.binding.viewPager).animate().alpha(1.0f).start();
                return;
            case 20:
                MerchandizingAdapter adapter = (MerchandizingAdapter) this.payload;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
                // A missing layout manager counts as position -1, so the list scrolls to the top
                // only when some item is visible at position 0 or later.
                if ((linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1) >= 0) {
                    adapter.recyclerView.smoothScrollToPosition(0);
                    return;
                }
                return;
            case 21:
                SearchVintageResultsFragment searchVintageResultsFragment = (SearchVintageResultsFragment) this.payload;
                ((VintageSearchController) searchVintageResultsFragment.presenter).reload(true);
                return;
            case 22:
                // Case 22 blocks on the network. When the user vintage has an id, it is fetched
                // again, saved and refreshed. The vintage and detail loads below run whether or
                // not the fetch happened or succeeded.
                VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.payload;
                UserVintage userVintage = vintageDetailsViewModel.userVintage;
                try {
                    if (userVintage.getId() != null) {
                        Response vintageResponse = vintageDetailsViewModel.restInterface.getUserVintage(userVintage.getId().longValue(), Boolean.TRUE).execute();
                        if (vintageResponse.isSuccessful()) {
                            ReviewShareUtils.saveUserVintage((UserVintageBackend) vintageResponse.body(), true);
                            try {
                                userVintage.refresh();
                            } catch (Exception e2) {
                                // A refresh failure is caught and passed to ba.f_2.a().c, so the
                                // loads below still run.
                                ba.f_2.a().c(e2);
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
                if (vintageDetailsViewModel.userVintage.getVintage_id() != null) {
                    vintageDetailsViewModel.loadVintageById(vintageDetailsViewModel.userVintage.getVintage_id());
                }
                Resources resources = MyApplication.application.getResources();
                Vintage local_vintage = vintageDetailsViewModel.userVintage.getLocal_vintage();
                // The flag passed to loadVintageDetails is true only when the user vintage has no
                // local corrections.
                if (vintageDetailsViewModel.userVintage.getLocal_corrections() == null) {
                    flag = true;
                }
                vintageDetailsViewModel.loadVintageDetails(resources, local_vintage, flag);
                return;
            case 23:
                SoltatorLogoTextureView.animateLogo((SoltatorLogoTextureView) this.payload);
                return;
            case 24:
                WineAdventureChapterFragment wineAdventureChapterFragment = (WineAdventureChapterFragment) this.payload;
                Objects.requireNonNull(wineAdventureChapterFragment);
                // Starts a separate thread before sizing the overlay. Any exception in the sizing,
                // such as item 0 not being laid out, is swallowed and leaves the overlay
                // unchanged.
                new Thread(new androidx.activity.d_2(wineAdventureChapterFragment, 27)).start();
                try {
                    if (!wineAdventureChapterFragment.chapter.unlocked) {
                        // Stretch the lock overlay from the bottom of the first item to the bottom of the screen.
                        ViewGroup.LayoutParams layoutParams = wineAdventureChapterFragment.lockedOverlay.getLayoutParams();
                        // The height is the root height minus the bottom edge of item 0. For
                        // example, a root of 1800 px and an item bottom of 600 px give an overlay
                        // of 1200 px.
                        layoutParams.height = wineAdventureChapterFragment.rootView.getHeight() - wineAdventureChapterFragment.recyclerView.getLayoutManager().findViewByPosition(0).getBottom();
                        wineAdventureChapterFragment.lockedOverlay.setLayoutParams(layoutParams);
                        wineAdventureChapterFragment.lockedOverlay.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                // Every unlisted case number lands here, so its payload must be an
                // OfferSectionAdapter.
                SectionAdapter sectionAdapter = (OfferSectionAdapter) this.payload;
                sectionAdapter.refresh();
                return;
        }
    }
}
