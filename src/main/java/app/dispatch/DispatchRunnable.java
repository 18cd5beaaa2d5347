/*
 * Uses the same scheme as ActionRunnable: a kind code plus two untyped operands, with run()
 * casting them and carrying out one small action per kind. The actions span strict-mode and
 * job-scheduler callbacks, a one-shot deferred provider, result completion, profile and image
 * loading, merchant prefetching, search and list adapter updates, and restoring a vintage details
 * view model from saved state. Some kinds compute a result and then hand it on: kind 15 posts an
 * ActionRunnable of kind 9 to the price main handler, and kind 13 posts a TokenTask to the
 * fragment's activity. Callers choose the thread by where they post the runnable.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.o0_2;
import androidx.recyclerview.widget.DiffUtil;

import app.adapters.MentionsAdapter;
import analytics.Analytics;
import api.ApiClient;
import app.async.ResultSource;
import app.bands.BandType;
import app.challenges.ChallengeManager;
import app.common.CommonUtils;
import app.components.DeferredProvider;
import app.components.ProviderDefaults;
import database.DaoProvider;
import app.dispatch2.TaskRunnable;
import app.fragments.FilterPredicate;
import app.fragments.ProfileScreenFragment;
import app.fragments.SearchAllSoltatorFragment2;
import retrofit2.Response;
import app.images.ImageLoader;
import app.inject.DeferredValue;
import app.inject.ValueProvider;
import app.listeners2.EntriesScreen;
import app.listeners2.UserAvatarRow;
import app.map.MapScreen;
import app.market.ChipFilterFragment;
import app.merchandising.FragmentCallback;
import app.merchandising.StyleAdapter;
import app.navigation.AlertDialogFactory;
import app.navigation.CartManager;
import app.navigation.MerchantStore;
import app.navigation.PriceHelper;
import app.pages.BandsAdapter;
import app.profile.ProfilePhoto;
import app.requests.VintageRefreshRequest;
import app.results.ResultHolder;
import app.search.SearchResultsAdapter;
import app.tasks.BackgroundTaskRunner;
import app.tasks.TokenTask;
import app.tasks2.DispatchTask;
import app.ui.listeners.RefreshCallback;
import app.util.TypedPair;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.IxdaTixSubscriptionSuccessActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.MentionsFragment;
import com.soltator.fragments.MerchantRepository;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.CustomHorizontalScroll;
import com.soltator.views.PicassoHelper;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Stable runnables instead of lambda.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Operands are untyped; the cast in each kind's branch defines what the caller must pass.
     */
    public final Object first;
    public final Object second;
    /**
     * Kinds 0 to 23 have their own branches; every other value reaches the default branch, which
     * refreshes a vintage.
     */
    public final int kind;

    public DispatchRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final StrictModeMonitor.PolicyConfig policy = (StrictModeMonitor.PolicyConfig) first;
                final PolicyViolation violation = (PolicyViolation) second;
                CommonUtils.checkParameterNotNull(policy, "$policy");
                CommonUtils.checkParameterNotNull(violation, "$violation");
                // Forwards the violation to the listener configured in the policy, whereas
                // ActionRunnable kind 0 logs and rethrows it.
                policy.listener.onViolation(violation);
                break;
            case 1:
                final JobService jobService = (JobInfoSchedulerService) first;
                final JobParameters jobParameters = (JobParameters) second;
                // Tell JobScheduler that job has been finished
                // false means the job is not asked to be rescheduled.
                jobService.jobFinished(jobParameters, false);
                break;
            case 2:
                DeferredProvider deferredProvider = (DeferredProvider) first;
                ValueProvider provider = (ValueProvider) second;
                // A provider can be supplied only once: the delegate must still be the empty
                // default, otherwise IllegalStateException is thrown.
                if (deferredProvider.delegate != ProviderDefaults.emptyProvider) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Callback handler;
                // The handler is taken and cleared in the same locked step that sets the delegate,
                // and it is invoked only after the lock is released.
                synchronized (deferredProvider) {
                    handler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provider;
                }
                handler.handle(provider);
                break;
            case 3:
                ((app.events.EventChannel.Listener) first).onResult((String) second);
                break;
            case 4:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) first;
                ResultSource resultSource = (ResultSource) second;
                Objects.requireNonNull(firebaseMessaging);
                // The value returned by firebaseMessaging.a() completes the task; an Exception
                // thrown by it fails the task instead.
                try {
                    String token = firebaseMessaging.a();
                    resultSource.task.complete(token);
                } catch (Exception e) {
                    resultSource.task.fail(e);
                }
                break;
            case 5:
                CreateNewAccountActivity earlyRegistrationActivity = (CreateNewAccountActivity) first;
                EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) second;
                Objects.requireNonNull(earlyRegistrationActivity);
                // Shows the suggestion message from the check, where ActionRunnable kind 3 shows
                // the warning instead.
                earlyRegistrationActivity.showEmailError(emailValidityCheckModel.suggestionModel.message);
                earlyRegistrationActivity.nextMenuItem.setEnabled(true);
                break;
            case 6:
                UserAvatarRow avatarRow = (UserAvatarRow) first;
                ProfilePhoto profilePhoto = (ProfilePhoto) second;
                Objects.requireNonNull(avatarRow);
                // An empty or null image url changes nothing and the initials stay visible;
                // otherwise the photo loads without fade, fitted with the user placeholder, and
                // the initials view is hidden.
                if (!TextUtils.isEmpty(profilePhoto.imageUrl)) {
                    RequestCreator placeholderImageRequest = ImageLoader.get().load(profilePhoto.imageUrl);
                    placeholderImageRequest.noFade();
                    SharedUtils.setUserPlaceholder(placeholderImageRequest);
                    placeholderImageRequest.transform(PicassoHelper.profileImageTransformation);
                    placeholderImageRequest.into(avatarRow.binding.avatarImage, null);
                    avatarRow.binding.initialsView.setVisibility(View.GONE);
                }
                break;
            case 7:
                SearchWineActivity searchWineActivity = (SearchWineActivity) first;
                View view = (View) second;
                // disable every other scroll view
                for (View nonParentView : searchWineActivity.openScrollViews) {
                    if (nonParentView != null && nonParentView != view) {
                        CustomHorizontalScroll scrollView = (CustomHorizontalScroll) nonParentView;
                        scrollView.fullScroll(View.FOCUS_LEFT);
                        scrollView.setDisableStatus(true);
                    }
                }
                // After the others are collapsed the list holds only the given view, or nothing
                // when view is null, so it never keeps more than one entry.
                searchWineActivity.openScrollViews.clear();
                if (view != null) {
                    searchWineActivity.openScrollViews.add(view);
                }
                break;
            case 8:
                EntriesScreen entriesScreen = (EntriesScreen) first;
                EntriesScreen.EntriesAdapter entriesAdapter = (EntriesScreen.EntriesAdapter) second;
                // The adapter shares the screen's list reference rather than a copy, so later
                // changes to entriesScreen.entries appear after the next notify.
                entriesAdapter.entries = entriesScreen.entries;
                entriesAdapter.notifyDataSetChanged();
                break;
            case 9:
                IxdaTixSubscriptionSuccessActivity subscriptionSuccessActivity = (IxdaTixSubscriptionSuccessActivity) first;
                ResultHolder resultHolder = (ResultHolder) second;
                Objects.requireNonNull(subscriptionSuccessActivity);
                new AlertDialogFactory().create(subscriptionSuccessActivity, resultHolder.message, false).show();
                break;
            case 10:
                MapScreen mapScreen = (MapScreen) first;
                SupportMapFragment mapFragment = (SupportMapFragment) second;
                mapFragment.S(mapScreen.mapReadyCallback);
                break;
            case 11:
                MerchantRepository prefetcher = (MerchantRepository) first;
                List result = (List) second;
                Objects.requireNonNull(prefetcher);
                // All merchant ids from the result are collected, then FilterPredicate kind 0
                // narrows them to bottleRed; if none remain, no request is made.
                List<Long> list = MerchantRepository.collectMerchantIds(result);
                List bottleRed = (List) list.stream().filter(new FilterPredicate(prefetcher, 0))
                        .collect(Collectors.toList());
                if (bottleRed.isEmpty()) {
                    return;
                }
                // The ids are marked pending before the network call; on a failed response or an
                // IOException the whole collected list, not only bottleRed, is removed from
                // pendingIds again.
                prefetcher.pendingIds.addAll(bottleRed);
                Response merchantsResponse = null;
                try {
                    merchantsResponse = ApiClient
                            .getInstance()
                            .getService()
                            .getMerchants(bottleRed)
                            .execute();
                } catch (IOException e) {
                    // treated like a failed response below
                }

                if (merchantsResponse != null && merchantsResponse.isSuccessful()) {
                    List jsonMerchants = (List) merchantsResponse.body();
                    // Only a non-empty body is saved and followed by a TaskRunnable of kind 2 on
                    // the prefetcher's executor; a successful but empty body leaves the ids in
                    // pendingIds.
                    if (jsonMerchants != null && !jsonMerchants.isEmpty()) {
                        MerchantStore.saveAll(jsonMerchants);
                        prefetcher.executor.execute(new TaskRunnable(prefetcher, bottleRed, null, 2));
                    }
                } else {
                    prefetcher.pendingIds.removeAll(list);
                    return;
                }
                break;

            case 12:
                MentionsFragment mentionsFragment = (MentionsFragment) first;
                List users = (List) second;
                MentionsAdapter mentionsAdapter = mentionsFragment.adapter;
                // Without an adapter nothing is shown or hidden, but the fragment is still
                // collapsed below.
                if (mentionsAdapter != null) {
                    mentionsAdapter.setUsers(users);
                    // A null or empty user list shows the no-users view and hides the recycler;
                    // any other list does the reverse.
                    if (users == null || users.isEmpty()) {
                        mentionsFragment.binding.mentionsRecyclerView.setVisibility(View.GONE);
                        mentionsFragment.binding.noUsersFound.setVisibility(View.VISIBLE);
                    } else {
                        mentionsFragment.binding.mentionsRecyclerView.setVisibility(View.VISIBLE);
                        mentionsFragment.binding.noUsersFound.setVisibility(View.GONE);
                    }
                }

                mentionsFragment.setExpanded(false);
                break;
            case 13:
                final Fragment fragment = (ProfileScreenFragment) first;
                final UserVintage userVintage = (UserVintage) second;

                Objects.requireNonNull(fragment);
                // Challenges are completed for the RATE action on the running thread, and the
                // completed pairs then go to the UI thread as a TokenTask of kind 7.
                ArrayList<TypedPair<UserAdventure, Challenge>> completedChallenges = ChallengeManager.getInstance()
                        .completeChallenges(userVintage, Challenge.Action.RATE);
                fragment.getActivity().runOnUiThread(new TokenTask(fragment, completedChallenges, 7));
                break;
            case 14:
                final SearchAllSoltatorFragment2 wineSearchFragment = (SearchAllSoltatorFragment2) first;
                final SearchResultsAdapter.WineEntry wineEntry = (SearchResultsAdapter.WineEntry) second;

                final SearchResultsAdapter wineAdapter = wineSearchFragment.wineAdapter;
                if (null != wineAdapter) {
                    // Updated under the adapter lock, the same one ActionRunnable kind 8 takes
                    // when it replaces page 0; a missing adapter skips the update.
                    synchronized (wineAdapter) {
                        wineAdapter.updateEntry(wineEntry, false);
                    }
                }
                break;
            case 15:
                final List finalItems = (List) first;
                final PriceHelper.PriceCallback callback = (PriceHelper.PriceCallback) second;
                // Availability is fetched on the thread running this runnable, and the callback is
                // invoked later on mainHandler through ActionRunnable kind 9.
                final PriceAvailabilityResponse response = PriceHelper.fetchAvailability(finalItems);
                PriceHelper.mainHandler.post(new ActionRunnable(callback, response, 9));
                break;
            case 16:
                final CartManager.CartCallback errorCallback = (CartManager.CartCallback) first;
                final String errorMessage = (String) second;
                // Reports the ship-to failure text through a CartCallback; ActionRunnable kind 11
                // uses "update cart failed" with the same callback type.
                errorCallback.onFailure("fetch ship to failed", errorMessage);
                break;
            case 17:
                StylePageDetailActivity.BandsCallback styleActionBand = (StylePageDetailActivity.BandsCallback) first;
                final List combinedList = (List) second;
                PageDetailBaseActivity activity = styleActionBand.activity;
                BandsAdapter presenter = activity.bandsAdapter;
                // Host and band list are both replaced before refreshBands is called, so the bands
                // are swapped as a whole.
                presenter.host = activity;
                presenter.bands = combinedList;
                presenter.refreshBands();
                break;
            case 18:
                RefreshCallback refreshCallback = (RefreshCallback) first;
                final IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = (IxdaTixSubscriptionInfo) second;

                refreshCallback.activity.progressBar.hide();

                // The progress bar is hidden on both paths; a null subscription info ends the
                // screen, otherwise it is stored on the activity and pushed into its adapter.
                if (ixdaTixSubscriptionInfo != null) {
                    refreshCallback.activity.subscriptionInfo = ixdaTixSubscriptionInfo;
                    refreshCallback.activity.adapter.updateSubscription(ixdaTixSubscriptionInfo);
                } else {
                    refreshCallback.activity.supportFinishAfterTransition();
                }
                break;
            case 19:
                FragmentCallback mFragmentCallback = (FragmentCallback) first;
                Object[] items = (Object[]) second;
                Objects.requireNonNull(mFragmentCallback);

                // Only the first item is used: it is inserted at position 0 as a TAKE_OVER_EXPLORE
                // band, announced to the adapter and scrolled to; an empty array does nothing.
                if (items.length > 0) {
                    mFragmentCallback.owner.addViewItem(0,
                            BandType.TAKE_OVER_EXPLORE, items[0]);
                    mFragmentCallback.owner.notifyItemInserted(0);
                    mFragmentCallback.owner.recyclerView.smoothScrollToPosition(0);
                }

                break;
            case 20:
                ChipFilterFragment.ChipLoader.ChipsCallback chipsCallback = (ChipFilterFragment.ChipLoader.ChipsCallback) first;
                ChipGroup chipGroup = (ChipGroup) second;
                Objects.requireNonNull(chipsCallback);
                // A failure while clearing the old selection is ignored, and bindChips rebinds the
                // chips in either case.
                try {
                    chipsCallback.outer.listBand.chipAdapter.clearSelection();
                    chipsCallback.outer.listBand.chipAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // ignored
                }
                ChipFilterFragment.bindChips(chipsCallback.outer.listBand, chipGroup, true);
                break;
            case 21:
                BaseUPPFragment baseUPPFragment = (BaseUPPFragment) first;
                List toDisplayData = (List) second;
                synchronized (baseUPPFragment.adapter) {
                    // The diff must be computed against the adapter's current items before they
                    // are replaced; otherwise both lists would be the same and no updates would be
                    // dispatched. Move detection is on, and the nested lock is the same monitor,
                    // which Java lets the thread re-enter.
                    StyleAdapter.DiffCallback diffCallback = new StyleAdapter.DiffCallback(toDisplayData, baseUPPFragment.adapter.getItems());
                    DiffUtil.DiffResult diffResponse = DiffUtil.calculateDiff(diffCallback, true);
                    synchronized (baseUPPFragment.adapter) {
                        // Items are replaced in place, so the adapter keeps its own list instance.
                        baseUPPFragment.adapter.items.clear();
                        baseUPPFragment.adapter.items.addAll(toDisplayData);
                    }
                    diffResponse.dispatchUpdatesTo(baseUPPFragment.adapter);
                }
                // onContentReady runs after the updates are dispatched and the lock is released.
                baseUPPFragment.onContentReady();
                break;
            case 22:
                Uri urlImage = (Uri) first;
                ImageView bottle_picture = (ImageView) second;
                RequestCreator imageRequest = null;
                // Loads the image with no fade, the bottle placeholder while loading and centre
                // crop.
                imageRequest = ImageLoader.get().load(urlImage);
                imageRequest.noFade();
                imageRequest.placeholder(R.drawable.bottle_placeholder);
                imageRequest.centerCrop();
                imageRequest.into(bottle_picture, null);
                break;
            case 23:
                VintageDetailsViewModel viewModel1 =
                        (VintageDetailsViewModel) first;
                o0_2 savedState1 = (o0_2) second;
                Objects.requireNonNull(viewModel1);
                System.currentTimeMillis();
                // LOCAL_USER_VINTAGE_ID takes priority over VINTAGE_ID; if neither key is present,
                // nothing is loaded.
                if (savedState1.a.containsKey("LOCAL_USER_VINTAGE_ID")) {
                    Long userVintageId = (Long) savedState1.a.get("LOCAL_USER_VINTAGE_ID");
                    if (userVintageId != null) {
                        viewModel1.userVintage = DaoProvider.userVintageDao().load(userVintageId);
                        // A user vintage missing from the local database is reported to analytics
                        // and the view model's vintage is left as it was; otherwise its local
                        // vintage becomes the current one, the user vintage is posted and a
                        // BackgroundTaskRunner of kind 22 is queued.
                        if (viewModel1.userVintage == null) {
                            Analytics.getInstance().logException(
                                    new Exception("User Vintage is gone from local DB..."));
                        } else {
                            viewModel1.vintage = viewModel1.userVintage.getLocal_vintage();
                            viewModel1.userVintageData.postValue(viewModel1.userVintage);
                            viewModel1.executor.execute(
                                    new BackgroundTaskRunner(viewModel1, 22));
                        }
                    }
                } else if (savedState1.a.containsKey("VINTAGE_ID")) {
                    Long vintageId = (Long) savedState1.a.get("VINTAGE_ID");
                    viewModel1.vintage = DaoProvider.vintageDao().load(vintageId);
                    // When the vintage is not in the local database and the id is known, a
                    // DispatchTask of kind 12 is queued on the executor; a local hit is posted at
                    // once and further work is queued.
                    if (viewModel1.vintage == null) {
                        if (vintageId != null) {
                            viewModel1.executor.execute(new DispatchTask(viewModel1,
                                    vintageId, 12));
                        }
                    } else {
                        viewModel1.vintageData.postValue(viewModel1.vintage);
                        viewModel1.executor.execute(new androidx.emoji2.text.k_2(viewModel1, 18));
                    }
                }
                break;

            default:
                VintageDetailsViewModel earlyRegistrationActivity1 =
                        (VintageDetailsViewModel) first;
                Vintage vintage = (Vintage) second;
                Objects.requireNonNull(earlyRegistrationActivity1);
                final long id = vintage.getId();
                try {
                    new VintageRefreshRequest(id).execute();
                } catch (Throwable th) {
                    // A failed refresh is only logged, so loadLatch is still counted down
                    // afterwards, the same rule as ActionRunnable kind 14.
                    Log.e("VintageDetailsViewModel", "Throwable", th);
                }
                earlyRegistrationActivity1.loadLatch.countDown();
        }
    }
}
