/*
 * Handles the winery wine list call. On success it wraps the returned vintages in a new
 * WineListAdapter on the activity's list view, and it shows the no-match text when the list is
 * empty.
 */
package callbacks;

import android.view.View;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import adapters.WineListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the winery's wines on the change-wine screen.
 */
public class WineryWinesCallback implements Callback<List<VintageBackend>> {
    public final WineListForChangeWine activity;

    public WineryWinesCallback(WineListForChangeWine activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<VintageBackend>> call, Response<List<VintageBackend>> response) {
        activity.progressBar.setVisibility(View.GONE);
        // An HTTP error or an empty body shows the error message and leaves the previous adapter
        // in place.
        if (!response.isSuccessful() || response.body() == null) {
            activity.errorMessage.setVisibility(View.VISIBLE);
            return;
        }
        activity.wineAdapter = new WineListAdapter(activity, response.body());
        activity.wineListView.setAdapter(activity.wineAdapter);
        activity.noWineMatchText.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<List<VintageBackend>> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        // A network failure shows the offline screen rather than the error message.
        activity.offlineScreen.setVisibility(View.VISIBLE);
    }
}
