package app.listeners2;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public class WineListSearchCallback implements k10.d_2<VintageBackend> {
    public final WineListResultActivity activity;

    public WineListSearchCallback(WineListResultActivity wineListResultActivity) {
        this.activity = wineListResultActivity;
    }

    @Override
    public void c(k10.b_2<VintageBackend> call, Throwable throwable) {
    }

    @Override
    public void h(k10.b_2<VintageBackend> call, k10.x_2<VintageBackend> response) {
        long id;
        // Opens only for ids above zero. The search text is read when the response arrives, not
        // when the request was made.
        if (response.a() && (id = response.b.getId()) > 0) {
            WineListResultActivity wineListResultActivity = this.activity;
            wineListResultActivity.openVintage(id, wineListResultActivity.searchInput.getText());
        }
    }
}
