package app.listeners2;

import app.navigation.MedianPriceHelper;

import com.soltator.activities.SensorHostActivity;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

/**
 * Stores the style median price. When MedianPriceHelper reports it available, work continues on a
 * new thread; every other outcome calls onMedianPriceUnavailable.
 */
public class StyleMedianPriceCallback implements k10.d_2<StyleMedianPriceBackend> {
    public final SensorHostActivity activity;

    public StyleMedianPriceCallback(SensorHostActivity sensorHostActivity) {
        this.activity = sensorHostActivity;
    }

    @Override
    public void c(k10.b_2<StyleMedianPriceBackend> call, Throwable throwable) {
        SensorHostActivity.onMedianPriceUnavailable(this.activity);
    }

    @Override
    public void h(k10.b_2<StyleMedianPriceBackend> call, k10.x_2<StyleMedianPriceBackend> response) {
        // Any exception ends handling silently, without calling onMedianPriceUnavailable.
        try {
            if (response.a()) {
                SensorHostActivity sensorHostActivity = this.activity;
                StyleMedianPriceBackend styleMedianPriceBackend = response.b;
                // The price is stored even when it turns out to be unavailable.
                sensorHostActivity.styleMedianPrice = styleMedianPriceBackend;
                if (MedianPriceHelper.isAvailable(sensorHostActivity.currentPrice, styleMedianPriceBackend)) {
                    new Thread(new androidx.activity.d_2(this, 11)).start();
                } else {
                    SensorHostActivity.onMedianPriceUnavailable(this.activity);
                }
            } else {
                SensorHostActivity.onMedianPriceUnavailable(this.activity);
            }
        } catch (Exception ignored) {
        }
    }
}
