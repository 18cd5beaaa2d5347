/*
 * Handles the mixed-case lookup for a wine page. On a successful response it picks a case from the
 * body with MixedCaseUtils. If one is found, it logs a banner-show event, stores the case in the
 * page data and redraws the page.
 */
package app.listeners2;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;

import analytics.Analytics;
import app.commerce.MixedCaseUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MixedCaseCallback implements Callback<MixedCases> {

    public final VintageDetailsActivity activity;

    public MixedCaseCallback(VintageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MixedCases> call, Response<MixedCases> response) {
        if (response.isSuccessful()) {
            MixedCase mixedCase = MixedCaseUtils.findMixedCase(response.body());
            // A null result leaves the page unchanged and logs no banner event. Unsuccessful
            // responses are likewise dropped silently.
            if (mixedCase != null) {
                activity.analytics.trackEvent(Analytics.AnalyticsEvent.App_Banner_Show, "Banner", "mixed_case_wine_page");
                activity.winePageData.mixedCase = mixedCase;
                activity.updateWinePage(activity.winePageData);
            }
        }
    }

    @Override
    public void onFailure(Call<MixedCases> call, Throwable throwable) {
        // Failures are ignored; the banner is simply not shown.
    }
}
