/*
 * Handles an explore result for PageDetailBaseActivity. A 2xx response with at least one match is
 * handed to ActionRunnable on a background thread. Error responses, null or empty matches, and
 * failures do nothing.
 */
package app.ui.listeners;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.dispatch.ActionRunnable;

import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExploreResultCallback implements Callback<ExploreResult> {

    public final PageDetailBaseActivity activity;

    public ExploreResultCallback(PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
        if (response.isSuccessful()) {
            ExploreResult result = response.body();
            if (result != null && result.matches != null && !result.matches.isEmpty()) {
                // Each response gets its own single-thread executor. Calling shutdown right after
                // execute lets the queued task finish and then lets the thread end.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ActionRunnable(this, result, 12));
                executor.shutdown();
            }
        }
    }

    @Override
    public void onFailure(Call<ExploreResult> call, Throwable th) {
    }
}
