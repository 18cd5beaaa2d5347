/*
 * Loads, for the user's saved country, a list of Long values stored under
 * "market_stats/<country>/offers_merchants" and hands it to the callback. Success parses the
 * response into an ArrayList, and failure reports null.
 */
package app.navigation;

import com.soltator.CoreApplication;

import java.util.ArrayList;
import java.util.List;

public class MarketStats {

    public interface MerchantsCallback {
        public void onMerchantsLoaded(List<Long> list);
    }

    public static void loadMerchantOffers(final MerchantsCallback _callback) {
        String userCountry = CoreApplication.instance.getPreferences().getString("pref_key_country", null);
        // With no saved country the callback is never called, so callers must not wait on it.
        if (userCountry != null) {
            MarketDatabase.getInstance().getReference("market_stats/" + userCountry + "/offers_merchants").a(new oa.n_2() {
                @Override
                public void a(oa.a_2 _exception) {
                    // A failed read arrives as a null list, so onMerchantsLoaded must accept null.
                    _callback.onMerchantsLoaded(null);
                }

                @Override
                public void b(u4.a_2 response) {
                    ArrayList<Long> merchantStats = (ArrayList) MarketDatabase.getInstance().parse(response, new oa.g_2<ArrayList<Long>>() {
                    });
                    _callback.onMerchantsLoaded(merchantStats);
                }
            });
        }
    }
}
