package app.listeners2;

import app.navigation.MedianPriceHelper;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

/**
 * Stores the style median price. When MedianPriceHelper reports it available, work continues on a
 * new thread; every other outcome calls onMedianPriceUnavailable.
 */
public class StyleMedianPriceCallback implements k10.d_2<StyleMedianPriceBackend> {
    public final VintageDetailsActivity activity;

    public StyleMedianPriceCallback(VintageDetailsActivity sensorHostActivity) {
        this.activity = sensorHostActivity;
    }

    @Override
    public void c(k10.b_2<StyleMedianPriceBackend> call, Throwable throwable) {
        VintageDetailsActivity.onMedianPriceUnavailable(this.activity);
    }

    @Override
    public void h(k10.b_2<StyleMedianPriceBackend> call, k10.x_2<StyleMedianPriceBackend> response) {
        // Any exception ends handling silently, without calling onMedianPriceUnavailable.
        try {
            if (response.a()) {
                VintageDetailsActivity sensorHostActivity = this.activity;
                StyleMedianPriceBackend styleMedianPriceBackend = response.b;
                // The price is stored even when it turns out to be unavailable.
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
