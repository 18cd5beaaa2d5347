package app.fragments;

import android.os.AsyncTask;

import logging.AppLog;
import app.navigation.TopListCacheHelper;
import api.ApiClient;
import com.soltator.CoreApplication;
import com.soltator.fragments.TopListsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import soltator.web.app.R;

/**
 * Async load task for the list of top-lists.
 */
public class TopListsLoadTask extends AsyncTask {
    /**
     * The top lists fragment for which to load.
     */
    public final TopListsFragment fragment;

    /**
     * Constructor for the task.
     *
     * @param fragment the top lists fragment for which to load.
     */
    public TopListsLoadTask(TopListsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Runs on a background thread, and the service call blocks. It returns the sorted list. It
     * returns null when response.isSuccessful() is false, when the body is null or when an IOException is
     * thrown, and null makes onPostExecute show the error page.
     */
    @Override
    public Object doInBackground(Object[] params) {
        try {
            CoreApplication.instance.getPreferences().getString("pref_key_country", "us");

            // Fire service call
            retrofit2.Response response = ApiClient.getInstance().getService().getTopLists(CoreApplication.getUserId(), "computational", CoreApplication.instance.getPreferences().getString("pref_key_country", "us"), CoreApplication.instance.getPreferences().getString("pref_key_state", null), false).execute();

            List<TopListBackend> topListsList = null;
            // topLists array is initialized in this thread but only consumed in the UI thread after loading has finished
            if (response.isSuccessful()) {
                topListsList = (List<TopListBackend>) response.body();
                if (topListsList != null) {
                    if (!topListsList.isEmpty()) {
                        for (TopListBackend topListBackend : topListsList) {
                            // Each list is cached before the sort. An empty list skips caching but
                            // is still set and returned, so it counts as loaded rather than as an
                            // error.
                            TopListCacheHelper.cache(topListBackend);
                        }
                    }
                    // set and sort list
                    fragment.topLists = topListsList;
                    // fragment.topLists refers to this same list object, so sorting in place also
                    // sorts the fragment's list.
                    Collections.sort(topListsList, new TopListComparator(this));
                    fragment.topLists.size();
                    return topListsList;
                }
            }
        } catch (IOException e) {
            androidx.activity.e_2.f("IOException: ", e, "TopListsFragment");
            return null;
        }
        return null;
    }

    /**
     * Runs on the main thread. In every outcome loadTask is cleared at the end, so a new load can
     * be started.
     */
    @Override
    public void onPostExecute(Object topListsList) {
        if (topListsList != null) {
            // The items are copied into a fresh ArrayList, so the fragment stops sharing the
            // instance that was built on the background thread.
            List<TopListBackend> sortedList = new ArrayList<>();
            for (TopListBackend topList : fragment.topLists) {
                sortedList.add(topList);
            }
            fragment.topLists = sortedList;
            fragment.updateList();
        } else {
            try {
                // The fragment may have been detached during the load, and its resources can't be
                // read then.
                if (fragment.isAdded()) {
                    // Show the error page
                    fragment.viewAnimator.setDisplayedChild(2);
                    if (com.google.android.play.core.assetpacks.y0_2.H()) {
                        fragment.errorTitle.setText(fragment.getResources().getString(R.string.networkconnectivity_title));
                        fragment.errorDescription.setText(fragment.getResources().getString(R.string.networkconnectivity_desc));
                    } else {
                        fragment.errorTitle.setText(fragment.getResources().getString(R.string.no_internet_connection));
                        fragment.errorDescription.setText(fragment.getResources().getString(R.string.try_again_when_you_are_online));
                    }
                }
            } catch (Exception e) {
                AppLog.logError("Exception: ", e, "TopListsFragment");
            }
        }
        // Set load task to null
        fragment.loadTask = null;
    }
}
