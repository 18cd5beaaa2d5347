/*
 * Opens the matched vintage from WineListResultActivity when the search request succeeds with a
 * positive id, passing the search field's text. Failures, and ids of 0 or below, leave the screen
 * as it is.
 */
package app.listeners2;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public class WineListSearchCallback implements retrofit2.Callback<VintageBackend> {
    public final WineListResultActivity activity;

    public WineListSearchCallback(WineListResultActivity wineListResultActivity) {
        this.activity = wineListResultActivity;
    }

    @Override
    public void onFailure(retrofit2.Call<VintageBackend> call, Throwable throwable) {
    }

    @Override
    public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
        long id;
        if (response.isSuccessful() && (id = response.body().getId()) > 0) {
            WineListResultActivity wineListResultActivity = this.activity;
            // The text is read when the response arrives, so any edits made while waiting are what
            // get passed.
            wineListResultActivity.openVintage(id, wineListResultActivity.searchInput.getText());
        }
    }
}
