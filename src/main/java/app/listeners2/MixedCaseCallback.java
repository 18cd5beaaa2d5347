package app.listeners2;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;

import analytics.Analytics;
import app.commerce.MixedCaseUtils;
import k10.b_2;
import k10.d_2;
import k10.x_2;

/**
 * Adds a mixed case to the wine page when the response holds one.
 */
public class MixedCaseCallback implements d_2<MixedCases> {

    public final VintageDetailsActivity activity;

    public MixedCaseCallback(VintageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(b_2<MixedCases> call, x_2<MixedCases> response) {
        if (response.a()) {
            // With no matching mixed case, nothing is tracked and the wine page stays unchanged.
            MixedCase mixedCase = MixedCaseUtils.findMixedCase(response.b);
            if (mixedCase != null) {
                activity.analytics.trackEvent(Analytics.AnalyticsEvent.App_Banner_Show, "Banner", "mixed_case_wine_page");
                activity.winePageData.mixedCase = mixedCase;
                activity.updateWinePage(activity.winePageData);
            }
        }
    }

    @Override
    public void c(b_2<MixedCases> call, Throwable throwable) {
        // Failures are ignored; the banner is simply not shown.
    }
}
