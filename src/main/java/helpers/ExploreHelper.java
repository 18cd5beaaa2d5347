package helpers;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;

import java.io.IOException;

import api.ApiClient;
import com.soltator.CoreApplication;

/**
 * Explore urls and the prices of explored wines.
 */
public class ExploreHelper {

    /** Hears of a wine's prices. */
    public interface PriceCallback {
        void onPrices(Vintage vintage, MerchantCheckoutPricesAndAvailability prices);
    }

    /** The explore url of a query: its query string on the explore path. */
    public static String buildUrl(Object exploreQuery) {
        String query = exploreQuery == null ? "" : String.valueOf(exploreQuery);
        return "explore/explore" + (query.isEmpty() || query.startsWith("?") ? query : "?" + query);
    }

    /** Loads the wine's prices (a blocking call) and hands them to the callback. */
    public static void fetchPrices(Vintage vintage, PriceCallback callback) {
        try {
            retrofit2.Response response = ApiClient.getInstance().getService().getMerchantCheckoutPricesAndAvailability(vintage.getId(),
                    CoreApplication.instance.getPreferences().getString("pref_key_country", null),
                    CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
            if (response.isSuccessful() && callback != null) {
                callback.onPrices(vintage, (MerchantCheckoutPricesAndAvailability) response.body());
            }
        } catch (IOException ignored) {
        }
    }
}
