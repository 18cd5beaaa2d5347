/*
 * Holds the LiveData that a vintage details screen observes and fills it from the REST interface
 * and the local database on a cached thread pool. With saved state, the constructor hands that
 * state to a DispatchRunnable. loadVintageDetails submits a set of tasks for a vintage, then waits
 * on a shared seven-count latch before it stops the performance trace and posts a
 * VintageDetailsLoadedEvent on the default EventBus. loadVintageById and loadWinerySponsorship
 * make blocking Retrofit calls and publish their results with postValue, so they belong on
 * background threads. countVintages reads the vintage field, and prefetchImage warms the image
 * loader.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.dispatch.DispatchRunnable;
import app.dispatch.ActionRunnable;

import com.google.firebase.perf.metrics.Trace;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.databasemanager.vivinomodels.WinerySponsorship;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.helpers.FriendsHelper;
import app.images.ImageLoader;
import app.wine.details.WineCriticItem;
import app.wine.details.WineCriticsAdapter;

import details.TasteLoadTask;

import common.CountryUpdateTask;
import app.advanced.WineRunnable;
import app.advanced.WineryRunnable;

import app.navigation.ListResource;
import app.navigation.OverrideKey;
import app.navigation.DataRepository;
import app.navigation.ContentRepository;
import app.navigation.DefaultContentRepository;
import app.navigation.VintageMapper;
import app.navigation.FeatureFlags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.events.VintageGroup;

import api.ApiClient;

import app.tasks2.DispatchTask;

import app.tracking.LoadTracking;

import app.performance.PerformanceTracing;

import app.dispatch3.TaskRunnable;

import app.messages.VintageDetailsLoadedEvent;

import database.DaoProvider;

import app.images.ImageSaver;

public class VintageDetailsViewModel extends ViewModel {
    public SoltatorGoRestInterface restInterface;
    public SharedPreferences preferences;
    public DataRepository repository;

    public final ExecutorService executor;
    public final MutableLiveData<UserVintage> userVintageData;
    public final MutableLiveData<Vintage> vintageData;
    public final MutableLiveData<MatchPercentage> matchPercentage;
    public final MutableLiveData<VintageGroup> reviews;
    public final MutableLiveData<WineIndexCheckoutPricesAndAvailability> checkoutPrices;
    public final MutableLiveData<TasteCharacteristics> tasteProfile;
    public final MutableLiveData<WinerySponsorshipBackend> sponsorshipData;
    public final MutableLiveData<List<WineHighlightBackend>> highlights;
    public final MutableLiveData<ListResource<ContentWidget>> widgets;
    /** What critics and competitions gave the vintage, as the server sent it with the details. */
    public final MutableLiveData<List<WineCriticsAdapter.CriticItem>> critics = new MutableLiveData<>();
    /**
     * Shared by every load task in loadVintageDetails. A CountDownLatch cannot be reset, so a
     * second call on the same instance waits only for whatever count is left, unless this field is
     * replaced.
     */
    public CountDownLatch loadLatch;
    public Long lastId;
    public final LoadTracking.Tracker loadTracker;
    public final Trace trace;
    public ContentRepository widgetRepository;
    public WinerySponsorshipBackend sponsorship;
    public UserVintage userVintage;
    public Vintage vintage;

    public VintageDetailsViewModel() {
        executor = Executors.newCachedThreadPool();
        userVintageData = new MutableLiveData<>();
        vintageData = new MutableLiveData<>();
        matchPercentage = new MutableLiveData<>();
        reviews = new MutableLiveData<>();
        checkoutPrices = new MutableLiveData<>();
        tasteProfile = new MutableLiveData<>();
        sponsorshipData = new MutableLiveData<>();
        highlights = new MutableLiveData<>();
        widgets = new MutableLiveData<>();
        new MutableLiveData<>();
        // Seven counts must be released before the wait in loadVintageDetails ends early. The
        // performance trace starts as soon as the object is built.
        loadLatch = new CountDownLatch(7);
        loadTracker = new LoadTracking.Tracker();
        trace = PerformanceTracing.startTrace("fetch_vintage_details");
    }

    public VintageDetailsViewModel(SavedStateHandle savedState, SoltatorGoRestInterface soltatorGoRestInterface, SharedPreferences sharedPreferences, DataRepository repo) {
        executor = Executors.newCachedThreadPool();
        userVintageData = new MutableLiveData<>();
        vintageData = new MutableLiveData<>();
        matchPercentage = new MutableLiveData<>();
        reviews = new MutableLiveData<>();
        checkoutPrices = new MutableLiveData<>();
        tasteProfile = new MutableLiveData<>();
        sponsorshipData = new MutableLiveData<>();
        highlights = new MutableLiveData<>();
        widgets = new MutableLiveData<>();
        new MutableLiveData<>();
        loadLatch = new CountDownLatch(7);
        loadTracker = new LoadTracking.Tracker();
        trace = PerformanceTracing.startTrace("fetch_vintage_details");

        restInterface = soltatorGoRestInterface;
        preferences = sharedPreferences;
        repository = repo;

        // Without saved state, only a warning is logged and nothing is loaded.
        if (savedState != null) {
            executor.execute(new DispatchRunnable(this, new androidx.lifecycle.o0_2(savedState), 23));
        } else {
            Log.w("VintageDetailsViewModel", "No data - is this expected ?");
        }

        widgetRepository = new DefaultContentRepository(soltatorGoRestInterface, sharedPreferences, repo);
    }

    /**
     * Blocks the calling thread for up to 10 seconds while it waits on loadLatch. A null vintage
     * only logs a warning: nothing is submitted, the trace is not stopped and no event is posted.
     */
    public final void loadVintageDetails(Resources resources, Vintage vintage, boolean forceRefresh) {
        if (vintage == null) {
            Log.w("VintageDetailsViewModel", "No vintage - is this expected ?");
        } else {
            Wine wine = vintage.getLocal_wine();

            // This task is submitted only when the match_for_you flag is exactly 1.
            if (FeatureFlags.getInstance().getLong(OverrideKey.match_for_you) == 1L) {
                executor.execute(new WineRunnable(this, vintage, 10));
            }

            executor.execute(new TaskRunnable(this, vintage, 12));
            executor.execute(new TasteLoadTask(this, vintage, 0));
            executor.execute(new DispatchRunnable(this, vintage, 24));
            executor.execute(new ActionRunnable(this, vintage, 14));

            if (forceRefresh) {
                // Runs only when forceRefresh is true. The FriendsHelper task below is submitted
                // either way.
                executor.execute(new DispatchTask(this, vintage, 13));
            }

            executor.execute(new FriendsHelper(this, vintage, 13));

            // Loads that are skipped still count down the latch
            if (wine != null) {
                if (wine.getStyle_id() != null) {
                    executor.execute(new WineRunnable(this, wine, 11));
                } else {
                    loadLatch.countDown();
                }

                executor.execute(new CountryUpdateTask(this, resources, wine, 5));

                if (wine.getWinery_id() != null) {
                    executor.execute(new WineryRunnable(this, vintage, wine, 2));
                    executor.execute(new CountryUpdateTask(this, vintage, wine, 4));
                } else {
                    loadLatch.countDown();
                    loadLatch.countDown();
                }
            } else {
                // With no wine, five of the seven counts are released here. The other two have to
                // come from the submitted tasks, or the wait runs to its timeout.
                loadLatch.countDown();
                loadLatch.countDown();
                loadLatch.countDown();
                loadLatch.countDown();
                loadLatch.countDown();
            }

            try {
                // The boolean that await returns is ignored, so after a 10-second timeout the
                // trace still stops and the event is still posted. An interrupt skips both.
                loadLatch.await(10L, TimeUnit.SECONDS);
                System.currentTimeMillis();
                trace.stop();
                EventBus.getDefault().post(new VintageDetailsLoadedEvent(vintage.getId()));
            } catch (InterruptedException e) { }
        }
    }

    public final void loadVintageById(long vintageId) {
        try {
            // execute() is synchronous, so this has to run off the main thread. The results are
            // published with postValue for that reason.
            Response<VintageBackend> response = restInterface.getVintageDetails(
                    String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
                    ApiClient.getCountryCode(), true).execute();
            // The body is stored only when isSuccessful() holds. An IOException is dropped, and nothing is
            // stored.
            if (response.isSuccessful()) {
                VintageBackend body = (VintageBackend) response.body();
                vintageData.postValue(VintageMapper.store(body, false));
                // highlights is posted as the body carries it, which may be null.
                highlights.postValue(body.highlights);
                // Critic reviews come first, then awards. For example, 2 reviews and 1 award give
                // 3 items with the award last. When both are null, an empty list is posted rather
                // than null.
                List<WineCriticsAdapter.CriticItem> items = new ArrayList<>();
                if (body.criticReviews != null) {
                    for (WineCriticReview review : body.criticReviews) {
                        items.add(new WineCriticItem(review));
                    }
                }
                if (body.awards != null) {
                    for (Award award : body.awards) {
                        items.add(new WineCriticItem(award));
                    }
                }
                critics.postValue(items);
            }
        } catch (IOException e) { }
    }

    public final void loadWinerySponsorship(long vintageId, Long wineId) {
        ba.f_2.a().b("LoadWinerySponsorshipEvent");
        try {
            // The vintageId argument is not used. Only wineId goes to the request.
            Response<WinerySponsorshipBackend> response = restInterface.getWinerySponsorship(wineId).execute();
            if (response.isSuccessful()) {
                // Assigned before the null check, so a successful empty body sets the field to
                // null and posts nothing.
                sponsorship = response.body();
                if (sponsorship != null) {
                    WineImageBackend imageBackend = sponsorship.image;
                    if (imageBackend != null) {
                        // The image is saved before the entity is built. The entity keeps only the
                        // image location, or null when there is no image.
                        ImageSaver.save(imageBackend);
                    }

                    WineImage wineImageBackend = sponsorship.image;
                    WinerySponsorship sponsorshipEntity = new WinerySponsorship(sponsorship.id, sponsorship.wineryId, wineImageBackend != null ? wineImageBackend.getLocation() : null, sponsorship.language, sponsorship.extract, sponsorship.content);
                    // insertOrReplace overwrites any stored sponsorship with the same key, so
                    // loading it again does not create duplicates.
                    DaoProvider.getWinerySponsorshipDao().insertOrReplace(sponsorshipEntity);
                    sponsorshipData.postValue(sponsorship);
                }
            }
        } catch (IOException e) { }
    }

    public long countVintages() {
        if (vintage != null) {
            // Counts the other vintages of the same wine in the local database. For example, three
            // stored vintages of the wine, including this one, give 2. With no vintage set, the
            // result is 0.
            QueryBuilder queryBuilder = DaoProvider.getVintageDao().queryBuilder();
            WhereCondition wineCondition = VintageDao.Properties.Wine_id.eq(vintage.getWine_id());
            WhereCondition[] otherConditions = {VintageDao.Properties.Id.notEq(vintage.getId())};
            queryBuilder.where(wineCondition, otherConditions);
            return queryBuilder.count();
        }
        return 0L;
    }

    public final void prefetchImage(ContentWidget contentWidget) {
        String imageUrl = contentWidget.getImageUrl();
        // Null or empty URLs are skipped, so only a real URL reaches the image loader.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.get().load(imageUrl);
        }
    }
}
