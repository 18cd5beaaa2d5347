/*
 * Shows a user's profile as one RecyclerView made of stacked sections in a ProfileSectionsAdapter:
 * a header binder first, then adventures, scanned wines, market bands, styles and taste-profile
 * sections, appended as their data arrives. onActivityCreated adds the header and then either
 * binds the locally stored user or fetches it with fetchUser, whose callbacks end in
 * bindUserProfile or refreshHeader. bindUserProfile queries scanned wines on your own profile
 * (onListLoaded then hands them to configureBands, which ends in setupAdapters) or adventures on
 * another profile, where it calls setupAdapters itself. On your own profile, onResume and several
 * EventBus events reload counts, wines, stats, adventures and wine-club data, and a bottom sheet
 * shows onboarding progress whose state is kept in shared preferences. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package app.fragments;

import app.images.ImageLoader;
import app.listeners2.ProfileOnboardingTask;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.UserWineData;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.ProfileFragment;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;
import com.squareup.picasso.RequestCreator;

import app.navigation.OnboardingFlags;
import app.navigation.MarketSection;
import app.navigation.AppFlags;
import app.navigation.ReviewShareUtils;
import app.navigation.ComponentHolder;
import app.navigation.RemoteConfig;
import app.navigation.SqlConstants;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.events.MainActivityStarter;
import app.events.WineListChangedEvent;
import app.events.StyleList;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.adapters.UserStylesSection;
import app.adapters.CountSection;
import app.adapters.TasteProfileAdapter;
import app.adapters.UserWinesSection;
import app.adapters.VintagesSection;
import app.adapters.StylesPromptSection;
import app.adapters.ProfileSectionsAdapter;

import app.dispatch.IntentHandler;

import app.events.TextValue;
import app.events.MatchedScans;
import app.events.EmptyMarker;
import app.events.UserProfileChangedEvent;
import app.events.OrderPlacedEvent;

import app.actions.LoadAdventuresAction;
import app.actions.ProfileShownAction;
import app.adventurelist.LockedAdventuresAdapter;
import app.adventurelist.UnlockedAdventuresAdapter;
import app.adventures.AdventureManager;
import app.adventures.AdventuresCallback;
import app.adventures.events.AdventuresUpdatedEvent;
import app.adventuresection.AdventuresSection;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import app.callbacks.AdventuresListener;
import app.config.ApiDefaults;
import api.ApiClient;
import database.DaoProvider;
import app.decorations.ProfileItemDecoration;
import app.listeners.LoadCallback;
import app.market.BuyWishlistBand;
import app.market.RestockBand;
import app.profile.PreviousUserTask;
import app.profile.WineClubsCallback;
import repository.WineStyleRepository;
import app.tasks.BackgroundTaskRunner;
import app.dispatch.DispatchRunnable;
import app.rx.ProfileConsumer;
import app.rx.RxHandlers;
import app.users.UserUtils;

import soltator.web.app.R;

public class ProfileScreenFragment extends Fragment implements ProfileBinder.ProfileHost {

    public static boolean forceRefresh = false;
    public View rootView;
    /**
     * Read from the arguments, or the current user's id when there are none; each "own profile"
     * branch compares it with CoreApplication.getCurrentUserId().
     */
    public long userId;
    /**
     * When non-null, fetchUser requests the user by this value instead of by userId.
     */
    public String userSeo;
    /**
     * Only read in onActivityCreated, where true marks the header as privacy-authorized for
     * another user's profile.
     */
    public boolean isPrivateUser;
    public View progressBarContainer;
    public View noWinesView;
    public RecyclerView recyclerView;
    public ImageView backgroundImage;

    /**
     * Null until it is loaded from the DAO or the back-end; setupAdapters and the style-event
     * handler dereference it, so they must only run after a user is loaded.
     */
    public User user;

    /**
     * Created in bindUserProfile; while it is null, updateAdventureLists returns without touching
     * any list.
     */
    public AdventuresSection adventureAdapter;
    public UserWinesSection userWinesAdapter;

    public StylesPromptSection wineStyleAdapter;
    public UserStylesSection wishlistAdapter;
    public CountSection countAdapter;
    /**
     * Sections are drawn in the order they are added, so the order of the add calls across
     * bindUserProfile, configureBands and setupAdapters decides the screen layout.
     */
    public ProfileSectionsAdapter mainAdapter;
    /** The list's adapter as the list holds it: wrappedAdapter is the sections adapter. */
    public ListAdapter listAdapter;
    public ProfileBinder headerAdapter;
    /**
     * The scanned wines shown by the vintage section; refreshUserData replaces it when the stored
     * list changed size or lost an entry.
     */
    public List<UserVintage> userVintages;
    /**
     * This and the next three counts are written in refreshUserData's onPostExecute from slots 0
     * to 3 of the counts array.
     */
    public Integer tasteProfileCount;
    public Integer ratingCount;
    public Integer wishlistCount;
    public Integer scanCount;
    public SharedPreferences preferences;
    /**
     * Non-null while a reload runs: refreshUserData returns at once in that case, so only one
     * reload task runs at a time.
     */
    public AsyncTask<Void, Void, Integer[]> loadTask;
    public boolean isBlocked;
    public Integer lastCount;
    public RemoteConfig remoteConfig;
    public VintagesSection vintageAdapter;
    public ProfileViewModel viewModel;
    public IxdaTix ixdaTix;
    public IxdaTixSubscriptionInfo subscriptionInfo;
    public SoltatorGoRestInterface restService;
    public IntentHandler actionDispatcher;
    /**
     * These three flags make each band-show analytics event fire at most once per fragment
     * instance.
     */
    public boolean tasteProfileBandLogged;
    public boolean ixdaTixBandLogged;
    public boolean bottomBandLogged;

    // Onboarding bottom sheet.
    public View shadowView;
    public BottomSheetBehavior bottomSheetBehavior;
    public Group dragHandleGroup;
    public Group onboardingGroup;
    public View onboardingProgressBackground;
    public TextView onboardingPercentText;
    public View onboardingPercentBar;
    public ImageView chevronView;
    /**
     * The chevron's current end angle, 0 or 180 degrees; rotateChevron only animates when the
     * target angle differs from it.
     */
    public int chevronRotation;
    /**
     * BASIC or LEVEL_UP; passed to the onboarding fragment and checked by collapseOnboardingSheet
     * to decide whether the percent bar is shown.
     */
    public OnboardingFlags.OnboardingType onboardingType;
    /**
     * When false, collapseOnboardingSheet leaves the onboarding progress group hidden.
     */
    public boolean isOnboardingVisible;

    /**
     * Adds the scanned wines band (and the market bands when available) in the order given by the remote config,
     * then sets up the remaining adapters.
     */
    /** The latest scanned wines of your own profile were loaded: the bands follow them. */
    public static void onListLoaded(ProfileScreenFragment fragment, List list) {
        // Stored before configureBands because queueLabelScans reads userVintages, not the list
        // parameter, so it needs the freshly loaded wines.
        fragment.userVintages = list;
        configureBands(fragment, list);
    }

    /**
     * Does nothing when the activity is gone or finishing, since the sections and band loaders
     * need a live activity.
     */
    public static void configureBands(ProfileScreenFragment fragment, List list) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            RemoteConfig remoteConfig = fragment.remoteConfig;
            // Only the value 1 moves the market bands ahead of the scanned wines and appends the
            // adventures after them; bindUserProfile adds the adventures section itself only when
            // the value is 0. With 1 and a market, the order is header, buy-wishlist, restock,
            // wines, adventures; with 0 it is header, adventures, wines, buy-wishlist, restock.
            if (1 == remoteConfig.getInt("prioritize_profile_bands", 0).intValue()) {
                if (SqlConstants.isMarketAvailable()) {
                    fragment.showBuyWishlistBand();
                    fragment.showRestockBand();
                }
                fragment.queueLabelScans();
                fragment.vintageAdapter = new VintagesSection(fragment.mainAdapter, list, fragment.getActivity());
                fragment.mainAdapter.sections.add(fragment.vintageAdapter);
                fragment.mainAdapter.sections.add(fragment.adventureAdapter);
            } else {
                fragment.queueLabelScans();
                fragment.vintageAdapter = new VintagesSection(fragment.mainAdapter, list, fragment.getActivity());
                fragment.mainAdapter.sections.add(fragment.vintageAdapter);
                if (SqlConstants.isMarketAvailable()) {
                    fragment.showBuyWishlistBand();
                    fragment.showRestockBand();
                }
            }
            // Appended last, so the style, count and taste-profile sections come after every band
            // added above.
            fragment.setupAdapters();
        }
    }

    /**
     * Update the progress completed based on one or more items completed.
     */
    public final void updateOnboardingProgress() {
        // Guarded because onboardingGroup belongs to the view, which is only usable while the
        // fragment is added.
        if (isAdded()) {
            OnboardingFlags.OnboardingType onboardingType = OnboardingFlags.OnboardingType.BASIC;
            // The float cast keeps the division from being an integer one: 3 of 4 checklist items
            // gives 3 / 4 * 100 = 75.0, rounded to 75, where integer division would give 0.
            int completed = Math.round(
                    (float) OnboardingFlags.getCompletedCount(onboardingType)
                            / OnboardingFlags.Checklist.getItems(onboardingType).size() * 100.0F);
            // Posting to the view runs the progress update on the UI thread once pending layout
            // work is done.
            onboardingGroup.post(new ProfileOnboardingTask(this, completed, 1));
        }
    }

    /**
     * Packs the four values under the same keys onCreateView reads back; a fragment without
     * arguments falls back to the current user's id.
     */
    public static ProfileFragment newInstance(
            final long userId,
            final String userSeo,
            final boolean privateUser,
            final boolean blocked) {
        Bundle args = new Bundle();
        args.putLong("arg_user_id", userId);
        args.putString("arg_user_seo", userSeo);
        args.putBoolean("ARG_USER_PRIVATE", privateUser);
        args.putBoolean("blocked", blocked);
        ProfileFragment f = new ProfileFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a NullPointerException at once if no component is set, so the fragment fails
        // before building anything.
        Objects.requireNonNull(ComponentHolder.getComponent());
        // Scoped to this fragment, so the ViewModel and its previousUserId outlive a configuration
        // change.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // previousUserId lives on the ViewModel; when it is set, PreviousUserTask runs on its own
        // thread, off the main thread.
        Number oldUserId = viewModel.previousUserId;
        if (oldUserId != null) {
            new Thread(new PreviousUserTask(oldUserId.longValue(), viewModel)).start();
        }
        // Every @Subscribe handler below runs on the main thread; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getLong("arg_user_id");
            userSeo = arguments.getString("arg_user_seo");
            isPrivateUser = arguments.getBoolean("ARG_USER_PRIVATE");
            isBlocked = arguments.getBoolean("blocked");
        } else {
            userId = CoreApplication.getCurrentUserId();
        }

        // The blocked overlay is only ever shown here; nothing in this class hides it again.
        if (isBlocked) {
            rootView.findViewById(R.id.blocked).setVisibility(View.VISIBLE);
        }

        progressBarContainer = rootView.findViewById(R.id.progressBarContainer);
        noWinesView = rootView.findViewById(R.id.no_wines);

        TextView text = (TextView) noWinesView.findViewById(R.id.nothing_to_scan_txt);
        // Html.fromHtml renders the markup kept in the string resource.
        text.setText(Html.fromHtml(getString(R.string.nothing_to_scan_use_search_instead)));
        ImageView brokenVector = (ImageView) noWinesView.findViewById(R.id.img_line_dashed);

        // Flip the dashed line vertically.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_dashed_upwards);
        Matrix matrix = new Matrix();
        matrix.preScale(1.0F, -1.0F);
        // The -1 vertical scale makes createBitmap produce a new bitmap, so the source can be
        // recycled right after.
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        brokenVector.setImageBitmap(flipped);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        backgroundImage = (ImageView) rootView.findViewById(R.id.user_background_image);

        // Taken for every profile; on another user's profile it is then forced expanded and locked
        // by collapseOnboardingSheet(false).
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet_container));

        /* Check if the user is the user account requesting the profile. */
        if (CoreApplication.getCurrentUserId() == userId) {
            shadowView = rootView.findViewById(R.id.shadow);
            chevronView = rootView.findViewById(R.id.chevron);
            chevronRotation = 0;
            BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {

                // slideOffset rises towards 1 as the sheet expands, so the shadow fades in as the
                // sheet opens.
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    shadowView.setAlpha(slideOffset);
                }

                // An expanded sheet points the chevron to 0 degrees, a collapsed one to 180.
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        // collapseOnboardingSheet keeps STATE_EXPANDED, locks dragging and hides
                        // the drag handle; with true it also starts the tracking thread.
                        collapseOnboardingSheet(true);
                        rotateChevron(false);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        rotateChevron(true);
                    }
                }
            };
            bottomSheetBehavior.addBottomSheetCallback(callback);
            dragHandleGroup = rootView.findViewById(R.id.drag_handle_group);
            onboardingGroup = rootView.findViewById(R.id.profile_onboarding_group);
            onboardingProgressBackground = rootView.findViewById(R.id.profile_onboarding_progress_bar_background);
            onboardingPercentText = rootView.findViewById(R.id.profile_onboarding_percent);
            onboardingPercentBar = rootView.findViewById(R.id.profile_onboarding_percent_bar);
            onboardingProgressBackground.setOnClickListener(
                    new com.stripe.android.paymentsheet.o_2(this, 24));

            // Show the basic onboarding the first time.
            if (!ApiClient.isAnonymousUser() && OnboardingFlags.onboardingEnabled
                    && !preferences.contains("display onboarding progress")) {
                onboardingType = OnboardingFlags.OnboardingType.BASIC;
                showOnboardingFragment();
                // Written after the onboarding fragment is shown, so later screens take the else
                // branch and updateOnboardingState finds the key set to true.
                preferences.edit().putBoolean("display onboarding progress", true).apply();
                // Matches the chevron to the collapsed sheet that showOnboardingFragment leaves
                // behind.
                rotateChevron(true);
            } else {
                // Everyone else gets a locked, expanded sheet with no drag handle.
                collapseOnboardingSheet(false);
            }
        } else {
            collapseOnboardingSheet(false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so recyclerView exists; the header is section 0 and every later
        // section is appended after it.
        mainAdapter = new ProfileSectionsAdapter();
        headerAdapter = new ProfileBinder(mainAdapter, this, this);
        mainAdapter.sections.add(headerAdapter);
        recyclerView.addItemDecoration(new ProfileItemDecoration(getContext()));
        recyclerView.setAdapter(mainAdapter);
        // Wraps the same sections adapter the RecyclerView holds.
        listAdapter = new ListAdapter(mainAdapter);

        if (CoreApplication.getCurrentUserId() != userId) {
            Analytics.get().track(AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW);
        }

        if (CoreApplication.getCurrentUserId() == userId) {
            // Your own profile is read from the local database first, so the screen can bind
            // without waiting for the network.
            user = DaoProvider.getUserDao().load(userId);
            if (user == null) {
                // Nothing stored locally yet, load it from the back-end.
                progressBarContainer.setVisibility(View.VISIBLE);
                // fetchUser(true) ends in bindUserProfile on both failure and error responses, so
                // the spinner is hidden and the profile bound either way.
                fetchUser(true);
            } else {
                bindUserProfile();
            }
        } else {
            if (isPrivateUser) {
                headerAdapter.privacyAuthorized = true;
            }
            // Another user's profile is never read from the database first; it is only fetched.
            fetchUser(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If data or its extras are null, the resulting exception is caught and the result is
        // dropped.
        if (requestCode == 3001) {
            try {
                long localId = data.getExtras().getLong("LOCAL_USER_VINTAGE_ID");
                UserVintage vintage = DaoProvider.getUserVintageDao().load(localId);
                if (AdventureManager.isEnabled()) {
                    // Runs on its own thread and only while adventures are enabled.
                    new Thread(new DispatchRunnable(this, vintage, 13)).start();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onPostExecute from running against a destroyed fragment; clearing the
        // field drops the reference.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdventuresUpdatedEvent event) {
        // Adventure updates only matter on your own profile; another user's adventures come from
        // bindUserProfile.
        if (CoreApplication.getCurrentUserId() == userId) {
            refreshAdventures();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything in onResume is limited to your own profile; another user's profile is not
        // refreshed on resume.
        if (CoreApplication.getCurrentUserId() == userId) {
            refreshUserData();
            // false means a successful or failed fetch only redraws the header instead of
            // rebinding the whole profile.
            fetchUser(false);
            actionDispatcher.dispatch(new ProfileShownAction());
            refreshUserStats();
            refreshAdventures();
            // observe(this, ...) lasts until the fragment is destroyed, so without removing the
            // old observers each resume would stack another pair.
            viewModel.ixdaTixLiveData.removeObservers(this);
            viewModel.subscriptionInfoLiveData.removeObservers(this);
            viewModel.ixdaTixLiveData.observe(this, new Observer<IxdaTix>() {
                @Override
                public void onChanged(final IxdaTix ixdaTix) {
                    ProfileScreenFragment.this.ixdaTix = ixdaTix;
                    // Each new club value redraws the header.
                    refreshHeader();
                }
            });
            viewModel.subscriptionInfoLiveData.observe(this, new Observer<IxdaTixSubscriptionInfo>() {
                @Override
                public void onChanged(final IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo) {
                    // trackIxdaTixBand reads this field, so the subscription status it tracks is
                    // whichever value arrived last.
                    ProfileScreenFragment.this.subscriptionInfo = ixdaTixSubscriptionInfo;
                    refreshHeader();
                }
            });
            // Show the cached wine club first, then fetch the current ones.
            ProfileViewModel model = viewModel;
            // Posts the cached club so the header can show it before the network call returns;
            // postValue delivers it on the main thread.
            if (model.sharedPref.contains(model.ixdaTixKey)) {
                IxdaTix club = model.gson.fromJson(model.sharedPref.getString(model.ixdaTixKey, null), IxdaTix.class);
                model.ixdaTixLiveData.postValue(club);
            }
            // The callback is handed the ViewModel, which is where fresh club data is delivered to
            // the observers above.
            model.restInterface.getWineClubs(ApiClient.getCountryCode(), ApiDefaults.LANGUAGE)
                    .enqueue(new WineClubsCallback(model));
            if (!ApiClient.isAnonymousUser()) {
                updateOnboardingState();
            } else {
                // Anonymous users get no onboarding progress at all.
                onboardingGroup.setVisibility(View.GONE);
                onboardingPercentBar.setVisibility(View.GONE);
                isOnboardingVisible = false;
            }
        }
    }

    /**
     * Reload the counts and the user's wines in the background and refresh the bands.
     */
    public final void refreshUserData() {
        // A reload already in flight will pick up the same data, so a second one is not started.
        if (loadTask != null) {
            return;
        }
        loadTask = new AsyncTask<Void, Void, Integer[]>() {
            // The fresh list from the database, its local ids, and whether the shown list is out
            // of date; all are filled in doInBackground and read in onPostExecute.
            public List<UserVintage> vintages;
            public List<Long> localIds = new ArrayList<>();
            public boolean needsRefresh = false;

            @Override
            public Integer[] doInBackground(final Void... params) {
                // Slot 3 takes the second value of UserWineData.getCounts(), the same value also
                // written to scanCount below; slot 4 is left null.
                final int[] ratingCounts = UserWineData.getCounts();
                Integer[] counts = new Integer[5];
                counts[0] = ReviewShareUtils.getTasteProfileCount(CoreApplication.getCurrentUserId());
                counts[1] = UserWineData.getRatingsCount();
                counts[2] = UserWineData.getWishlistCount();
                counts[3] = ratingCounts[1];
                final Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);

                wishlistCount = UserWineData.getWishlistCount();

                // Set scan count
                scanCount = ratingCounts[1];

                // Load the wines
                vintages = UserWineData.getUserVintages();

                // Entries without a local id cannot be matched and are left out of localIds.
                if (vintages != null) {
                    for (UserVintage vintage : vintages) {
                        if (vintage.getLocal_id() != null) {
                            localIds.add(vintage.getLocal_id());
                        }
                    }
                }
                // Re-reads each shown vintage and its review from the database; a DaoException
                // from refresh is ignored and the loop moves on.
                if (userVintages != null) {
                    for (UserVintage vintage : userVintages) {
                        try {
                            vintage.refresh();
                            if (vintage.getLocal_review() != null) {
                                vintage.getLocal_review().refresh();
                            }
                        } catch (org.greenrobot.greendao.DaoException ignored) {
                        }

                        // A shown vintage whose local id is no longer in the fresh list means the
                        // list changed even if its size did not.
                        if (vintage.getLocal_id() != null && !localIds.contains(vintage.getLocal_id())) {
                            needsRefresh = true;
                        }
                    }
                }
                return counts;
            }

            @Override
            public void onPostExecute(Integer[] counts) {
                // Cleared first, so a later refreshUserData can start a new task even when this
                // one returns early below.
                loadTask = null;
                if (!isAdded()) {
                    return;
                }

                // Slot mapping: 0 taste profile count, 1 ratings, 2 wishlist, 3 scans.
                tasteProfileCount = counts[0];
                ratingCount = counts[1];
                wishlistCount = counts[2];
                scanCount = counts[3];

                // The preference defaults to true, so the header shows a loading state for your
                // own wines until that flag is written false.
                if (UserUtils.isOwnUserId(userId) && preferences.getBoolean(
                        "downloading_user_wine_data",
                        true)) {
                    headerAdapter.loadingWines = true;
                } else {
                    headerAdapter.loadingWines = false;
                }
                refreshHeader();
                // oldSize holds the fresh count and newSize the shown one: 12 loaded against 10
                // shown replaces userVintages with the 12, and a changed list of equal size swaps
                // it only through needsRefresh.
                int oldSize = vintages != null ? vintages.size() : 0;
                int newSize = userVintages != null ? userVintages.size() : 0;
                if (oldSize != newSize || needsRefresh) {
                    userVintages = vintages;
                    needsRefresh = true;
                }
                // Both branches notify the inner adapter; only the needsRefresh branch also hands
                // it the new list.
                if (vintageAdapter != null) {
                    if (needsRefresh) {
                        vintageAdapter.vintages = userVintages;
                        if (vintageAdapter.innerAdapter != null) {
                            vintageAdapter.innerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (vintageAdapter.innerAdapter != null) {
                            vintageAdapter.innerAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (countAdapter != null) {
                    // Re-reads the taste profile count on the main thread instead of using
                    // counts[0].
                    countAdapter.count = ReviewShareUtils.getTasteProfileCount(CoreApplication.getCurrentUserId());
                    countAdapter.parentAdapter.notifyDataSetChanged();
                }
                AnalyticsEvent event = AnalyticsEvent.PROFILE_BAND_SHOW;
                // Band analytics are only tracked once the loaded user is known to be the current
                // user.
                if (user != null && CoreApplication.getCurrentUserId() == user.getId().longValue()) {
                    // Track each taste profile band only once.
                    if (!tasteProfileBandLogged && tasteProfileCount != null
                            && tasteProfileCount > 0) {
                        tasteProfileBandLogged = true;
                        Analytics.get().track(event,
                                "Band type", "Taste Profile",
                                "Entry point", "Avatar");
                    }
                    // The bottom band checks the count again directly, so it can be tracked even
                    // when tasteProfileCount is null.
                    if (!bottomBandLogged && ReviewShareUtils.getTasteProfileCount(CoreApplication.getCurrentUserId()) > 0) {
                        bottomBandLogged = true;
                        Analytics.get().track(event,
                                "Band type", "Taste Profile",
                                "Entry point", "Bottom");
                    }
                }
                // The empty-state view is hidden after every completed reload, whatever the count.
                noWinesView.setVisibility(View.GONE);
            }
        };
        loadTask.execute();
    }

    /**
     * Reload the style bands when the user's wine styles were refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StyleList wineStyles) {
        // wishlistAdapter is only created in setupAdapters, which needs a loaded user, so user is
        // set whenever this branch runs.
        if (wishlistAdapter != null) {
            wishlistAdapter.updateStyles(WineStyleRepository.getRatedStyles(user.getId()));
            wishlistAdapter.refresh();
        }

        if (userWinesAdapter != null) {
            userWinesAdapter.reload();
            // The section reloads its own data, then the sections adapter redraws the whole list.
            userWinesAdapter.parentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WineListChangedEvent event) {
        // Another user's profile ignores changes to your wine list.
        if (CoreApplication.getCurrentUserId() == userId) {
            refreshUserData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TextValue textValue) {
        // false: a refetch triggered by this event only redraws the header.
        if (CoreApplication.getCurrentUserId() == userId) {
            fetchUser(false);
        }
    }

    /**
     * Refresh the user's wines whose label scans were matched, so the adapters show their current status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MatchedScans event) {
        // Checks each shown vintage against each matched scan, so 20 vintages and 3 scans take 60
        // comparisons; with either list empty nothing is refreshed.
        if (userVintages != null && !userVintages.isEmpty() &&
                event.scans != null && !event.scans.isEmpty()) {
            for (UserVintage userVintage : userVintages) {
                for (LabelScan scan : event.scans) {
                    // A vintage is linked to a scan through its local label id; only matching
                    // vintages and their scans are re-read, and any exception is ignored.
                    if (userVintage.getLocal_label_id() == scan.getLocal_id().longValue()) {
                        try {
                            userVintage.refresh();
                            if (userVintage.getLabelScan() != null) {
                                userVintage.getLabelScan().refresh();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            if (vintageAdapter != null) {
                // The sections adapter is notified so the vintage section redraws with the
                // refreshed status.
                vintageAdapter.parentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OrderPlacedEvent placeOrderEvent) {
        // A placed order can change the stored wines, so the counts and list are reloaded.
        if (CoreApplication.getCurrentUserId() == userId) {
            refreshUserData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MainActivityStarter event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            refreshUserData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UserProfileChangedEvent event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            // Rebinds the whole profile, including background, sections and the scanned-wines
            // query.
            bindUserProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EmptyMarker event) {
        if (CoreApplication.getCurrentUserId() == userId) {
            // Re-evaluates which onboarding progress, if any, the sheet shows.
            updateOnboardingState();
        }
    }

    /**
     * Refresh user statistics.
     */
    public final synchronized void refreshUserStats() {
        // Needs the loaded user's id for the request; before that nothing is sent.
        if (user == null) {
            return;
        }

        restService.getUser(String.valueOf(user.getId())).enqueue(
                new retrofit2.Callback<UserBackend>() {
                    @Override
                    public void onResponse(
                            final retrofit2.Call<UserBackend> call, final retrofit2.Response<UserBackend> response) {
                        // The response can arrive after the fragment was detached, when observing
                        // with it would be wrong.
                        if (!isAdded()) {
                            return;
                        }
                        UserBackend userModel = response.body();

                        // Only a successful response with a body is saved; failures and empty
                        // bodies are dropped without any UI change.
                        if (response.isSuccessful() && userModel != null) {
                            new UserUtils.UserSaveLiveData(userModel).observe(ProfileScreenFragment.this,
                                    new com.stripe.android.paymentsheet.s_2(ProfileScreenFragment.this, 13)
                            );
                        }
                    }

                    @Override
                    public void onFailure(final retrofit2.Call<UserBackend> call, final Throwable t) {
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes stats each time the fragment becomes visible in a pager, not only on resume.
        if (isVisibleToUser) {
            refreshUserStats();
        }
    }

    /**
     * The alias from the preferences on your own profile, else the user's alias.
     */
    public String getDisplayAlias() {
        // Your own values come from the preferences, so edits made on this device show even before
        // the back-end has them; with no user loaded the result is null.
        if (user != null) {
            if (UserUtils.isOwnUser(user)) {
                return preferences.getString("pref_key_alias", null);
            } else {
                return user.getAlias();
            }
        }
        return null;
    }

    /**
     * Displays bio information from preferences if it's your profile.
     */
    public String getDisplayBio() {
        if (user != null) {
            if (UserUtils.isOwnUser(user)) {
                return preferences.getString("pref_key_bio", null);
            } else {
                return user.getBio();
            }
        }
        return null;
    }

    /**
     * For another user the alias is returned; your own profile reads the first-name preference.
     */
    public String getDisplayFirstName() {
        if (user != null) {
            if (UserUtils.isOwnUser(user)) {
                return preferences.getString("pref_key_first_name", null);
            } else {
                return user.getAlias();
            }
        }
        return null;
    }

    /**
     * For another user it is the large variation of the wine image, or null when the image or that
     * variation is missing.
     */
    public String getDisplayLogoUrl() {
        if (user != null) {
            if (UserUtils.isOwnUser(user)) {
                return preferences.getString("pref_key_logo", null);
            } else {
                WineImage image = user.getWineImage();
                if (image != null && image.getVariation_large() != null) {
                    return image.getVariation_large().toString();
                }
            }

        }
        return null;
    }

    /**
     * Same pattern as the other display getters: preferences for your own profile, the User field
     * otherwise, null with no user.
     */
    public String getDisplayWebsite() {
        if (user != null) {
            if (UserUtils.isOwnUser(user)) {
                return preferences.getString("pref_key_website", null);
            } else {
                return user.getWebsite();
            }
        }
        return null;
    }

    /**
     * Initialize the adapters.
     */
    private void setupAdapters() {
        // Requires a loaded user. Sections are appended in this order: wishlist styles, user
        // wines, the styles prompt when queryBuilder.count() is 0, and the taste profile count on your
        // own profile.
        wishlistAdapter = new UserStylesSection(mainAdapter, getActivity(), user.getId());
        mainAdapter.sections.add(wishlistAdapter);

        userWinesAdapter = new UserWinesSection(user, mainAdapter, getActivity());
        mainAdapter.sections.add(userWinesAdapter);

        // The loaded user's id, which can differ from the field when the user was fetched by
        // userSeo.
        final long userId = user.getId();

        // Count the user's styles without a level.
        QueryBuilder queryBuilder = DaoProvider.getUserWineStyleDao().queryBuilder();
        WhereCondition condition = UserWineStyleDao.Properties.Level_id.isNotNull();
        WhereCondition[] conditions = {UserWineStyleDao.Properties.User_id.eq(userId)};
        // where(...) combines both conditions with AND, so this counts the user's wine styles
        // whose level is set; with none, the styles prompt section is added.
        queryBuilder.where(condition, conditions);

        if (queryBuilder.count() == 0L) {
            wineStyleAdapter = new StylesPromptSection(mainAdapter);
            mainAdapter.sections.add(wineStyleAdapter);
        }

        // The count section is only added on your own profile, with the current taste profile
        // count.
        if (CoreApplication.getCurrentUserId() == user.getId().longValue()) {
            countAdapter = new CountSection(user, mainAdapter, getActivity(),
                    ReviewShareUtils.getTasteProfileCount(CoreApplication.getCurrentUserId()));
            mainAdapter.sections.add(countAdapter);
        }
        // Added on every profile, after the count section when there is one.
        mainAdapter.sections.add(new TasteProfileAdapter(user, mainAdapter, getActivity()));
        viewModel.bandsLiveData.observe(this,
                new com.stripe.android.payments.paymentlauncher.a_2(this, 12));
        // Requests the user's adventures through the action dispatcher once the sections exist.
        actionDispatcher.dispatch(new LoadAdventuresAction(user.getId().longValue()));
    }

    /**
     * Queue the position check for the user's wines whose label scans are not matched yet.
     */
    public final void queueLabelScans() {
        // Collects the label-scan ids of wines that have no vintage id yet and whose scan has an
        // id: of three wines, one matched, one unmatched with scan 7 and one unmatched without a
        // scan, only 7 is queued.
        if (userVintages != null) {
            ArrayList<Long> pendingLabelIds = new ArrayList<>();
            for (UserVintage vintage : userVintages) {
                if (vintage.getVintage_id() == null) {
                    if (vintage.getLabelScan() != null) {
                        if (vintage.getLabelScan().getId() != null) {
                            pendingLabelIds.add(vintage.getLabelScan().getId());
                        }
                    }
                }
            }
            // The worker is only enqueued when there is at least one pending id.
            if (!pendingLabelIds.isEmpty()) {
                CheckQueuedPositionWorker.enqueue(null, pendingLabelIds);
            }
        }
    }

    /**
     * Update the current state of the onboarding sheet.
     */
    public final void updateOnboardingState() {
        // Set shared preferences display key for onboarding.
        if (!preferences.contains("display onboarding progress")) {
            // The first decision is made once: the key is set to true only when the current user's
            // ratings count is known and exactly 0; unknown statistics also end in false.
            if (UserUtils.getCurrentUser() != null && UserUtils.getCurrentUser().getUserStatistics() != null
                    && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != null
                    && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() == 0) {
                preferences.edit()
                        .putBoolean("display onboarding progress", true)
                        .apply();
            } else {
                preferences.edit()
                        .putBoolean("display onboarding progress", false)
                        .apply();
            }
        }

        // Basic progress: the group and percent bar are visible only while the sheet is expanded,
        // otherwise hidden until the sheet callback expands it.
        if (preferences.getBoolean("display onboarding progress", false)) {
            // The tracking work runs on its own thread.
            new Thread(new OnboardingTrackingRunnable(this, 0)).start();
            if (bottomSheetBehavior != null
                    && BottomSheetBehavior.STATE_EXPANDED == bottomSheetBehavior.getState()) {
                onboardingGroup.setVisibility(View.VISIBLE);
                onboardingPercentBar.setVisibility(View.VISIBLE);
            } else {
                onboardingGroup.setVisibility(View.GONE);
                onboardingPercentBar.setVisibility(View.GONE);
            }
            onboardingType = OnboardingFlags.OnboardingType.BASIC;
            isOnboardingVisible = true;
        } else {
            // Without basic progress the percent bar stays hidden; only the level-up text can
            // show.
            onboardingPercentBar.setVisibility(View.GONE);
            // Set level up flag for this session
            if (!preferences.contains("display onboarding level up")) {
                // Set to true when the user can level up, has ratings, and has either an empty
                // wishlist or follows nobody: 5 ratings, 0 wishlisted gives true.
                if (UserUtils.canLevelUp()
                        && UserUtils.getCurrentUser() != null && UserUtils.getCurrentUser().getUserStatistics() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != 0
                        && ((UserUtils.getCurrentUser().getUserStatistics().getWishlist_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics()
                        .getWishlist_count() == 0) || UserUtils.getCurrentUser()
                        .getUserStatistics().getFollowings_count() == 0)) {
                    preferences.edit()
                            .putBoolean("display onboarding level up", true)
                            .apply();
                } else if (!OnboardingFlags.onboardingEnabled && UserUtils.getCurrentUser() != null
                        && UserUtils.getCurrentUser().getUserStatistics() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != 0
                        && ((UserUtils.getCurrentUser().getUserStatistics().getWishlist_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics()
                        .getWishlist_count() != 0) || UserUtils.getCurrentUser()
                        .getUserStatistics().getFollowings_count() != 0)) {
                    preferences.edit()
                            .putBoolean("display onboarding level up", false)
                            .apply();
                }
            }
            // A missing key counts as false, so the sheet stays hidden until one of the branches
            // above writes true.
            if (preferences.getBoolean("display onboarding level up", false)) {
                onboardingPercentText.setText(R.string.profile_onboarding_level_up);
                if (bottomSheetBehavior != null
                        && BottomSheetBehavior.STATE_EXPANDED == bottomSheetBehavior.getState()) {
                    onboardingGroup.setVisibility(View.VISIBLE);
                } else {
                    onboardingGroup.setVisibility(View.GONE);
                }
                onboardingType = OnboardingFlags.OnboardingType.LEVEL_UP;
                isOnboardingVisible = true;
                OnboardingFlags.OnboardingType type = OnboardingFlags.OnboardingType.LEVEL_UP;
                // Tracked on every call that shows level-up progress, for example on each resume.
                Analytics.get().track(AnalyticsEvent.PROFILE_ONBOARDING_SHOW,
                        "Type", "Level up",
                        "Completed items", OnboardingFlags.getCompletedCount(type));
            } else {
                onboardingGroup.setVisibility(View.GONE);
                isOnboardingVisible = false;
            }
        }
    }

    /**
     * Replace the data sets of the existing adventure adapters.
     */
    public final synchronized void refreshAdventures() {
        // Splits the manager's current list into unlocked and locked, then hands both to
        // updateAdventureLists.
        final AdventureManager adventuresManager = AdventureManager.getInstance();
        List<UserAdventure> unlockedAdventures = adventuresManager.getUnlocked(adventuresManager.adventures);
        List<UserAdventure> lockedAdventures = adventuresManager.getLocked(adventuresManager.adventures);
        updateAdventureLists(unlockedAdventures, lockedAdventures);
    }

    /**
     * Update the data sets of the adventure adapters, but only while an adventure is in progress.
     */
    public final void updateAdventureLists(
            List<UserAdventure> unlockedAdventures,
            List<UserAdventure> lockedAdventures) {
        // Without the section or a live activity there is nothing to update.
        if (adventureAdapter == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AdventureManager adventuresManager = AdventureManager.getInstance();
        boolean active = false;
        // Holds the manager's lock while iterating its list, the same lock bindUserProfile takes
        // while loading adventures.
        synchronized (adventuresManager) {
            Iterator<UserAdventure> iterator = adventuresManager.adventures.iterator();
            while (iterator.hasNext()) {
                UserAdventure adventure = iterator.next();
                // One started or active adventure is enough; if none is, or both lists are empty,
                // the sections keep their previous data.
                if (Progress.ProgressStatus.STARTED.equals(adventure.progress.status)
                        || AdventureManager.isActive(adventure)) {
                    active = true;
                    break;
                }
            }
        }
        if (active && (!unlockedAdventures.isEmpty() || !lockedAdventures.isEmpty())) {
            boolean isPublicProfile = CoreApplication.getCurrentUserId() != userId;
            if (isPublicProfile) {
                // Another user's profile shows all adventures in one list.
                int totalAdventures = unlockedAdventures.size() + lockedAdventures.size();
                List<UserAdventure> allAdventures = new ArrayList<UserAdventure>(totalAdventures);
                allAdventures.addAll(lockedAdventures);
                allAdventures.addAll(unlockedAdventures);
                adventureAdapter.lockedAdventures = allAdventures;
                LockedAdventuresAdapter lockedAdapter = adventureAdapter.lockedAdapter;
                if (lockedAdapter != null) {
                    lockedAdapter.items = allAdventures;
                    lockedAdapter.notifyDataSetChanged();
                    // updateState only runs when the inner adapter exists; otherwise the new list
                    // waits in the section fields.
                    adventureAdapter.updateState();
                }
                mainAdapter.notifyDataSetChanged();
            } else {
                // Your own profile keeps locked and unlocked adventures in their own lists.
                adventureAdapter.lockedAdventures = lockedAdventures;
                LockedAdventuresAdapter lockedAdapter = adventureAdapter.lockedAdapter;
                if (lockedAdapter != null) {
                    lockedAdapter.items = lockedAdventures;
                    lockedAdapter.notifyDataSetChanged();
                    adventureAdapter.updateState();
                }
                adventureAdapter.unlockedAdventures = unlockedAdventures;
                UnlockedAdventuresAdapter unlockedAdapter = adventureAdapter.unlockedAdapter;
                if (unlockedAdapter != null) {
                    unlockedAdapter.items = unlockedAdventures;
                    unlockedAdapter.notifyDataSetChanged();
                }
                mainAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Makes a fetch user call to the back-end. If successful, the user data is updated and bound to the view,
     * otherwise the locally stored user is used.
     */
    public final void fetchUser(final boolean preservePicture) {
        // The seo value takes precedence when present; both requests pass the same two true flags.
        retrofit2.Call<UserBackend> call = userSeo == null ? restService.getUserInfo(userId, true, true)
                : restService.getUserInfo(userSeo, true,
                        true);
        call.enqueue(new retrofit2.Callback<UserBackend>() {
            @Override
            public void onFailure(retrofit2.Call<UserBackend> call, Throwable t) {
                // Callbacks can arrive after the fragment was detached, when its views must not be
                // touched.
                if (!isAdded()) {
                    return;
                }

                progressBarContainer.setVisibility(View.GONE);

                // On failure the stored user is used; it can be null if nothing was stored.
                user = DaoProvider.getUserDao().load(userId);

                // preservePicture true rebinds the whole profile; false only redraws the header.
                if (preservePicture) {
                    bindUserProfile();
                } else {
                    refreshHeader();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<UserBackend> call, retrofit2.Response<UserBackend> response) {
                if (!isAdded()) {
                    return;
                }

                progressBarContainer.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // The successful body is saved through UserSaveLiveData and then reaches
                    // ProfileUserObserver, which gets the preservePicture choice.
                    LiveData data = new UserUtils.UserSaveLiveData(response.body());
                    data.observe(
                            ProfileScreenFragment.this,
                            new ProfileUserObserver(new ProfileUserLoader(ProfileScreenFragment.this), preservePicture)
                    );
                } else {
                    user = DaoProvider.getUserDao().load(userId);
                    if (preservePicture) {
                        bindUserProfile();
                    } else {
                        refreshHeader();
                    }
                    // A 403 still falls back to the stored user and then tells the viewer their
                    // access is limited.
                    if (response.raw().code() == 403) {
                        Snackbar.make(recyclerView, R.string.access_to_user_profile_is_limited,
                                Snackbar.LENGTH_LONG)
                                .show();
                    }
                }
            }
        });
    }

    public final void refreshHeader() {
        // headerAdapter is null until onActivityCreated, so earlier calls only skip the redraw.
        if (headerAdapter != null) {
            headerAdapter.user = user;
            // The header gets the current user, then the redraw is posted to run on the UI thread
            // after pending layout.
            recyclerView.post(new BackgroundTaskRunner(this, 16));
        }
    }

    /**
     * Bind everything in the profile.
     */
    public final void bindUserProfile() {
        // Nothing is bound without a user id, since every section built below needs it.
        if (user == null || user.getId() == null) {
            return;
        }

        // The title is only set when hosted in UserProfileActivity with a non-empty alias and an
        // action bar.
        if (getActivity() instanceof UserProfileActivity && !TextUtils.isEmpty(user.getAlias())) {
            UserProfileActivity profileActivity = (UserProfileActivity) getActivity();
            String alias = user.getAlias();
            ActionBar actionBar = profileActivity.actionBar;
            if (actionBar != null) {
                actionBar.setTitle(alias);
                ViewUtils.setActionBarTypeface(profileActivity);
            }
        }

        // Your own profile takes the URL from the preferences; another user's image location is
        // used unless it equals the default background path, in which case there is no background.
        String backgroundUrl = user != null ? UserUtils.isOwnUser(user)
                ? preferences.getString("preference_profile_background", null)
                : user.getBackgroundImage() != null && !"//images.example/users/backgrounds/default_1.jpg".equals(
                        user.getBackgroundImage().getLocation())
                        ? AppFlags.getImageUrl(user.getBackgroundImage().getLocation()) : null : null;

        boolean hasBackgroundImage = false;
        // With a background, the list gets the profile top margin as top padding so it starts
        // below the image; without one, the padding is reset to 0 and the image cleared.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            hasBackgroundImage = true;
            final RequestCreator request =
                    ImageLoader.get().load(backgroundUrl);
            request.fit();
            request.centerCrop();
            request.into(backgroundImage, null);
            recyclerView.setPadding(recyclerView.getPaddingLeft(),
                    (int) getActivity().getResources().getDimension(R.dimen.profile_top_margin),
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom());
            recyclerView.invalidate();
        } else {
            backgroundImage.setImageDrawable(null);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), 0,
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom());
            recyclerView.invalidate();
        }
        // The header is told about the background before it is redrawn.
        headerAdapter.hasBackgroundImage = hasBackgroundImage;
        refreshHeader();

        // A new section is created on each call; it is added here only when the flag is 0,
        // otherwise configureBands adds it after the scanned wines.
        adventureAdapter = new AdventuresSection(mainAdapter, getActivity(), user.getId());
        if (remoteConfig.getInt("prioritize_profile_bands", 0).intValue() == 0) {
            mainAdapter.sections.add(adventureAdapter);
        }

        if (CoreApplication.getCurrentUserId() == user.getId().longValue()) {
            // Load the latest 50 scanned wines of your own profile.
            QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
            WhereCondition condition = androidx.appcompat.widget.j0_2.b(UserVintageDao.Properties.User_id);
            // Only wines with a scan date are loaded, newest created first, at most 50.
            WhereCondition[] conditions = {UserVintageDao.Properties.Scanned_at.isNotNull()};
            queryBuilder.where(condition, conditions);
            queryBuilder.orderDesc(UserVintageDao.Properties.Created_at);
            queryBuilder.limit(50);
            m00.d_2 query = new m00.d_2<>(queryBuilder.build());
            Objects.requireNonNull(query);
            // The query result is handed to ProfileConsumer with this fragment; errors go to
            // RxHandlers.ERROR_HANDLER.
            query.e(new m00.b_2(query)).b(q10.a_2.a()).b(q10.a_2.a()).c(RxHandlers.ERROR_HANDLER)
                    .d(new ProfileConsumer(this, 12));
        } else {
            // Another user's adventures are only loaded while adventures are enabled.
            if (AdventureManager.isEnabled()) {
                AdventureManager adventuresManager = AdventureManager.getInstance();
                long userId = user.getId();
                AdventuresListener listener = new AdventuresListener(this, 10);
                synchronized (adventuresManager) {
                    // Deliver the stored adventures first, then fetch them from the back-end.
                    QueryBuilder queryBuilder = DaoProvider.getUserAdventureDao().queryBuilder();
                    WhereCondition condition = UserAdventureDao.Properties.UserId.eq(userId);
                    WhereCondition[] conditions = new WhereCondition[0];
                    queryBuilder.where(condition, conditions);
                    List<UserAdventure> adventures = queryBuilder.list();
                    // Each adventure's related record is read and stored on it before the list is
                    // delivered.
                    for (UserAdventure adventure : adventures) {
                        adventure.adventure = adventure.getAdventure();
                    }
                    // The listener gets the stored adventures at once, then again from
                    // AdventuresCallback when the back-end answers.
                    listener.onResult(adventures);
                    ApiClient.getInstance().getRestInterface().getUserAdventures(userId)
                            .enqueue(new AdventuresCallback(adventuresManager, listener));
                }
            }
            // Another user's profile has no scanned-wines query, so the remaining sections are
            // added here directly.
            setupAdapters();
        }
    }

    /**
     * Show the onboarding fragment in the bottom sheet.
     */
    public final void showOnboardingFragment() {
        // A fragment being removed must not start a child transaction.
        if (isRemoving()) {
            return;
        }
        if (bottomSheetBehavior != null) {
            try {
                OnboardingFlags.OnboardingType mOnboardingType = onboardingType;
                Fragment fragment =
                        new ProfileOnboardingFragment();
                Bundle args = new Bundle();
                args.putSerializable("onboarding type", mOnboardingType);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction =
                        fragmentManager.beginTransaction();
                fragmentTransaction.replace(
                        R.id.onboarding_messages_fragment_container_view,
                        fragment, null);
                // commit throws IllegalStateException after the state was saved; it is ignored,
                // and the sheet below is still set up.
                fragmentTransaction.commit();
            } catch (IllegalStateException ignore) {
            }
            // Collapsed and draggable with the handle shown, while the progress group and bar are
            // hidden until the sheet is expanded again.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setDraggable(true);
            dragHandleGroup.setVisibility(View.VISIBLE);
            onboardingGroup.setVisibility(View.GONE);
            onboardingPercentBar.setVisibility(View.GONE);
            isOnboardingVisible = true;
        } else {
            // Without a bottom sheet the locked, expanded state is used instead.
            collapseOnboardingSheet(false);
        }
    }

    /**
     * Hide the onboarding fragment and show the onboarding progress instead.
     */
    public void collapseOnboardingSheet(boolean animated) {
        // Expands and locks the sheet, the opposite of showOnboardingFragment's collapsed,
        // draggable state.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setDraggable(false);
            if (dragHandleGroup != null) {
                dragHandleGroup.setVisibility(View.GONE);
            }
            // The progress group only shows when onboarding is active; the percent bar only for
            // BASIC, after starting a background thread.
            if (isOnboardingVisible) {
                onboardingGroup.setVisibility(View.VISIBLE);
                if (OnboardingFlags.OnboardingType.BASIC.equals(onboardingType)) {
                    new Thread(new androidx.core.widget.e_2(this, 15)).start();
                    onboardingPercentBar.setVisibility(View.VISIBLE);
                }
            }
        }
        if (animated) {
            // OnboardingTrackingRunnable case 1 tracks it with the completed items, read off the
            // main thread.
            new Thread(new OnboardingTrackingRunnable(this, 1)).start();
        }
    }

    public final void rotateChevron(boolean collapsed) {
        // Going from 0 to collapsed rotates 0 to 180 degrees around the view's centre, and back
        // for expanded; a call with the current state does nothing.
        if (chevronRotation != (collapsed ? 180 : 0)) {
            RotateAnimation animation = new RotateAnimation(
                    (collapsed ? 0 : 180),
                    (collapsed ? 180 : 0),
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(250);
            animation.setInterpolator(new LinearInterpolator());
            // fillAfter keeps the end angle after the animation, and chevronRotation records that
            // angle for the next call.
            animation.setFillAfter(true);
            chevronView.startAnimation(animation);
            chevronRotation = collapsed ? 180 : 0;
        }
    }

    public final void showBuyWishlistBand() {
        // The band is added hidden right away, so its place in the sections is fixed by call order
        // even though its data loads later.
        final BuyWishlistBand band =
                new BuyWishlistBand(mainAdapter, getActivity(),
                        getActivity().getSupportFragmentManager());
        band.titleRes = R.string.your_wishlisted_wines_ready_to_buy;
        band.showEvent = AnalyticsEvent.PROFILE_BAND_SHOW;
        band.actionEvent = AnalyticsEvent.PROFILE_BAND_ACTION;
        band.marketSection = MarketSection.PROFILE;
        band.visible = false;
        mainAdapter.sections.add(band);

        // Loading runs on its own thread; the success callback returns to the UI thread only while
        // the activity is alive.
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    band.load(new LoadCallback() {
                        @Override
                        public void onSuccess() {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            Activity activity = getActivity();
                            activity.runOnUiThread(new androidx.emoji2.text.l_2(band, 19));
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (IOException ignored) {

                }
            }
        }).start();
    }

    public final void showRestockBand() {
        // Same pattern as the buy-wishlist band: added hidden now, loaded on a thread, finished on
        // the UI thread.
        final RestockBand favBand =
                new RestockBand(mainAdapter, getActivity(),
                        getActivity().getSupportFragmentManager());
        favBand.titleRes = R.string.restock_your_favorites;
        favBand.showEvent = AnalyticsEvent.PROFILE_BAND_SHOW;
        favBand.actionEvent = AnalyticsEvent.PROFILE_BAND_ACTION;
        favBand.marketSection = MarketSection.PROFILE;
        favBand.visible = false;
        mainAdapter.sections.add(favBand);

        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    favBand.load(new LoadCallback() {
                        @Override
                        public void onSuccess() {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            Activity activity = getActivity();
                            activity.runOnUiThread(new androidx.emoji2.text.k_2(favBand, 12));
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (IOException ignored) {

                }
            }
        }).start();
    }

    /**
     * Track the wine club band once per fragment.
     */
    public void trackIxdaTixBand(final IxdaTix ixdaTix, final boolean active) {
        // Needs a non-null ixdaTix. The list alternates keys and values: 3 pairs without
        // subscriptionInfo and 6 with it. A missing status is sent as a null value.
        if (!ixdaTixBandLogged) {
            // Set before building the event, so later calls with other club values are not
            // tracked.
            ixdaTixBandLogged = true;
            List<Serializable> serializables = new ArrayList<>();
            serializables.add("Band type");
            serializables.add("Wine Club");
            serializables.add("Club ID");
            serializables.add(ixdaTix.id);
            serializables.add("Membership");
            // Membership is reported as Active or Inactive from the flag passed in.
            if (active) {
                serializables.add("Active");
            } else {
                serializables.add("Inactive");
            }
            // Reads the field set by the subscription observer in onResume, not a parameter; a
            // status, box or box status that is missing is sent as null.
            if (subscriptionInfo != null) {
                serializables.add("Subscription status");
                serializables.add(subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null);
                serializables.add("Previous box status");
                serializables.add(subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ?
                        subscriptionInfo.boxPrevious.status.getTrackingName() : null);
                serializables.add("Next box status");
                serializables.add(
                        subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null
                );
            }

            Analytics.get().track(AnalyticsEvent.PROFILE_BAND_SHOW,
                    serializables.toArray(new Serializable[0])
            );
        }
    }

    /** Binds a stored user to the screen. */
    public void bindUser() {
        // Rebinds the whole profile from the current user field.
        bindUserProfile();
    }

    /** Reads the stored user again and redraws the header. */
    public void reloadProfile() {
        // Reads the stored user by userId, which may be null, and redraws only the header.
        user = DaoProvider.getUserDao().load(userId);
        refreshHeader();
    }

    /** The screen a loaded user is handed to. */
    public static class ProfileUserLoader {
        /**
         * The fragment to receive the user once it is saved; set once at construction.
         */
        public final ProfileScreenFragment profileScreenFragment;

        public ProfileUserLoader(ProfileScreenFragment profileScreenFragment) {
            this.profileScreenFragment = profileScreenFragment;
        }
    }

    /** The adapter the profile list shows. */
    public static class ListAdapter {
        /**
         * The sections adapter this wrapper was built with in onActivityCreated.
         */
        public final RecyclerView.Adapter<?> wrappedAdapter;

        public ListAdapter(RecyclerView.Adapter<?> wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
        }
    }
}
