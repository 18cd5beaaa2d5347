/*
 * Handles the style median-price request for VintageDetailsActivity. A successful response is
 * stored on the activity. If MedianPriceHelper accepts it against the current price, further work
 * starts on a new thread. Every other outcome calls onMedianPriceUnavailable.
 */
package app.listeners2;

import app.navigation.MedianPriceHelper;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

public class StyleMedianPriceCallback implements retrofit2.Callback<StyleMedianPriceBackend> {
    public final VintageDetailsActivity activity;

    public StyleMedianPriceCallback(VintageDetailsActivity sensorHostActivity) {
        this.activity = sensorHostActivity;
    }

    @Override
    public void onFailure(retrofit2.Call<StyleMedianPriceBackend> call, Throwable throwable) {
        VintageDetailsActivity.onMedianPriceUnavailable(this.activity);
    }

    @Override
    public void onResponse(retrofit2.Call<StyleMedianPriceBackend> call, retrofit2.Response<StyleMedianPriceBackend> response) {
        // Any exception thrown while handling the response is swallowed, so neither outcome is
        // reported in that case.
        try {
            if (response.isSuccessful()) {
                VintageDetailsActivity sensorHostActivity = this.activity;
                StyleMedianPriceBackend styleMedianPriceBackend = response.body();
                // The median is stored even when it proves unusable, so styleMedianPrice always
                // holds the last successful body.
                sensorHostActivity.styleMedianPrice = styleMedianPriceBackend;
                if (MedianPriceHelper.isAvailable(sensorHostActivity.currentPrice, styleMedianPriceBackend)) {
                    new Thread(new androidx.activity.d_2(this, 11)).start();
                } else {
                    VintageDetailsActivity.onMedianPriceUnavailable(this.activity);
                }
            } else {
                VintageDetailsActivity.onMedianPriceUnavailable(this.activity);
            }
        } catch (Exception ignored) {
        }
    }
}
