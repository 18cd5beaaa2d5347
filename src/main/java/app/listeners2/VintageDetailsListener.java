package app.listeners2;

import com.soltator.activities.VintageDetailsActivity;

public interface VintageDetailsListener {
    /**
     * Called with the VintageDetailsActivity it should act on.
     */
    void onVintageDetails(VintageDetailsActivity activity);
}
