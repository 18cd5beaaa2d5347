package app.listeners2;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * Opens the returned vintage together with the query captured when this callback was built.
 */
public class WineListVintageCallback implements k10.d_2<VintageBackend> {
    public final WineListResultActivity activity;
    public final String query;

    public WineListVintageCallback(WineListResultActivity wineListResultActivity, String query) {
        this.activity = wineListResultActivity;
        this.query = query;
    }

    @Override
    public void c(k10.b_2<VintageBackend> call, Throwable throwable) {
    }

    @Override
    public void h(k10.b_2<VintageBackend> call, k10.x_2<VintageBackend> response) {
        long id;
        // Ids of zero or below are ignored, so nothing opens for them.
        if (response.a() && (id = response.b.getId()) > 0) {
            this.activity.openVintage(id, this.query);
        }
    }
}
