/*
 * Holds the state of a wine review screen as LiveData fields: the vintage, label scan, rating,
 * notes, place, price, selections and per-target sharing switches. The constructor reads ids and a
 * rating from the saved state and passes them to a ViewUpdateRunnable on a background thread.
 * Sharing switches live in a single map that is changed in place and then re-posted.
 * updateVintageLocation writes the chosen place onto a user vintage, saves it, and queues a job on
 * taskRunner to update or remove the scan location.
 */
package com.soltator.viewModels;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.jobs.UpdateScanLocationJob;
import app.jobs.RemoveScanLocationJob;

import app.adapters.ReviewActionsAdapter;

import app.queue.JobQueue;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import app.ixdatix.faq.ViewUpdateRunnable;

public class ReviewViewModel extends ViewModel {
    public final MutableLiveData<UserVintage> userVintage = new MutableLiveData<>();
    public final MutableLiveData<Vintage> vintage = new MutableLiveData<>();
    public final MutableLiveData<LabelScan> labelScan = new MutableLiveData<>();
    public final MutableLiveData<Float> rating = new MutableLiveData<>();
    public final MutableLiveData<String> notes = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Long> vintageId = new MutableLiveData<>();
    public final MutableLiveData<Place> place = new MutableLiveData<>();
    public final MutableLiveData<Price> price = new MutableLiveData<>();
    public final MutableLiveData<List<Long>> selectedIds = new MutableLiveData<>(Collections.emptyList());
    /** The flavour keywords picked on the flavours panel (selectedIds holds the recent places). */
    public final MutableLiveData<List<Long>> flavorIds = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<Map<ReviewActionsAdapter.SharingTarget, Boolean>> categoryRatings = new MutableLiveData<>(new HashMap());
    public final MutableLiveData<DoneCallback> doneCallback = new MutableLiveData<>();
    public final MutableLiveData<Intent> intent = new MutableLiveData<>();
    public boolean saving;
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(true);
    /**
     * Never assigned in this class, so it has to be set before updateVintageLocation runs.
     */
    public JobQueue taskRunner;

    public ReviewViewModel(SavedStateHandle savedState) {
        // The pool is a local variable. It is used once for the initial load and is not kept.
        ExecutorService executor = Executors.newCachedThreadPool();

        if (savedState != null) {
            Long userVintageId = savedState.contains("LOCAL_USER_VINTAGE_ID") ? (Long) savedState.get("LOCAL_USER_VINTAGE_ID") : null;
            Long labelId = savedState.contains("local_label_id") ? (Long) savedState.get("local_label_id") : null;
            Long referenceVintageId = savedState.contains("VINTAGE_ID") ? (Long) savedState.get("VINTAGE_ID") : null;
            Float userRating = savedState.contains("rating") ? (Float) savedState.get("rating") : null;
            // The three ids and the rating default to null when their key is absent, but
            // forced_new_rating defaults to FALSE.
            Boolean forceNewRating = savedState.contains("forced_new_rating") ? (Boolean) savedState.get("forced_new_rating") : Boolean.FALSE;

            // With a null savedState no load is started, and every field keeps its initial value.
            executor.execute(new ViewUpdateRunnable(this, userVintageId, labelId, referenceVintageId, userRating, forceNewRating, 1));
        }
    }

    public boolean isCategoryRated(ReviewActionsAdapter.SharingTarget sharingTarget) {
        // Returns false when the map is null, when the target has no entry, or when the entry is
        // false. Only an explicit TRUE counts.
        return categoryRatings.getValue() != null && Boolean.TRUE.equals(categoryRatings.getValue().get(sharingTarget));
    }

    public void setCategoryRating(ReviewActionsAdapter.SharingTarget sharingTarget, boolean isRated) {
        // The analytics event is sent before the null check, so it is tracked even when the map is
        // null and nothing changes.
        Analytics.getInstance().track(AnalyticsEvent.WINE_RATING_ACTION, "Type", sharingTarget.analyticsName);

        if (categoryRatings.getValue() == null) {
            return;
        }

        // The same map instance is changed and re-posted. postValue may be called from any thread
        // and delivers to observers later on the main thread.
        categoryRatings.getValue().put(sharingTarget, isRated);
        categoryRatings.postValue(categoryRatings.getValue());
    }

    /** The sharing target's switch follows whether its account is connected. */
    public void setConnected(ReviewActionsAdapter.SharingTarget sharingTarget, boolean connected) {
        setCategoryRating(sharingTarget, connected);
    }

    public final void updateVintageLocation(UserVintage userVintage) {
        // The place is compared by reference. With a null userVintage nothing is written and no
        // job is queued.
        if (userVintage != null && userVintage.getPlace() != place.getValue()) {
            userVintage.setScan_location_id(place.getValue() != null ? place.getValue().getLocal_id() : null);
            userVintage.update();

            // A null scan location id means no place is chosen. For example, clearing the place
            // gives null and queues a RemoveScanLocationJob.
            if (userVintage.getScan_location_id() != null) {
                taskRunner.add(new UpdateScanLocationJob(userVintage));
            } else {
                taskRunner.add(new RemoveScanLocationJob(userVintage));
            }
        }
    }

    public interface DoneCallback {
        void run();
    }
}
