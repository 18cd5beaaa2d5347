/*
 * Opens the returned vintage in WineListResultActivity when the request succeeds with an id above
 * 0. It passes the query captured at construction, and failures do nothing.
 */
package app.listeners2;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public class WineListVintageCallback implements retrofit2.Callback<VintageBackend> {
    public final WineListResultActivity activity;
    public final String query;

    public WineListVintageCallback(WineListResultActivity wineListResultActivity, String query) {
        this.activity = wineListResultActivity;
        this.query = query;
    }

    @Override
    public void onFailure(retrofit2.Call<VintageBackend> call, Throwable throwable) {
    }

    @Override
    public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
        long id;
        // The query is fixed at construction, so later edits to the search field do not change
        // what is passed.
        if (response.isSuccessful() && (id = response.body().getId()) > 0) {
            this.activity.openVintage(id, this.query);
        }
    }
}
