package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import api.ApiClient;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import database.DaoProvider;

/** Prices are kept for the user's market only, and dropped when a vintage is no longer sold there. */
@RunWith(RobolectricTestRunner.class)
public class PricesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static Vintage store(long id) {
        Vintage vintage = new Vintage();
        vintage.setId(id);
        DaoProvider.getVintageDao().insertOrReplace(vintage);
        return vintage;
    }

    @Test
    public void pricesOfTheUsersMarketAreKept() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ApiClient.setCurrentUser(ApiClient.getInstance().getService().getUser("me").execute().body());
        store(1000);
        store(1003);

        // 1000 is sold by a US merchant, 1003 only in France; Anna shops in the US.
        PriceHelper.loadPrices(Arrays.asList(1000L, 1003L));

        Vintage sold = DaoProvider.getVintageDao().load(1000L);
        assertEquals(42.0f, sold.getPriceAvailability().getMarketPrice().getAmount(), 0.001f);
        assertEquals("USD", sold.getPriceAvailability().getMarketPrice().getCurrency());
        assertNull(DaoProvider.getVintageDao().load(1003L).getPrice_availability_id());

        PriceHelper.clearPrice(1000L);
        assertNull(DaoProvider.getVintageDao().load(1000L).getPriceAvailability());
    }

    /** The wine page tells how its price stands against the median price of its style's wines in the market. */
    @Test
    public void winePageComparesThePriceWithItsStylesMedian() throws Exception {
        // A second Cabernet of the style at 30: the median of 42 and 30 is 36.
        serverRule.add("wines", "{\"id\": 103, \"name\": \"Valley Cabernet\", \"region_id\": 21, \"winery_id\": 10, \"type_id\": 1, \"wine_style_id\": 7}");
        serverRule.add("vintages", "{\"id\": 1030, \"wine_id\": 103, \"year\": \"2019\", \"name\": \"Valley Cabernet 2019\"}");
        serverRule.add("prices", "{\"id\": 530, \"vintage_id\": 1030, \"merchant_id\": 50, \"amount\": 30.0, \"currency\": \"USD\", \"type\": \"xdo\"}");
        // Anna opens the wine from a list that priced it in her market.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ApiClient.setCurrentUser(ApiClient.getInstance().getService().getUser("me").execute().body());
        store(1000);
        PriceHelper.loadPrices(Arrays.asList(1000L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1000L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        TextView median = page.findViewById(R.id.style_median_price);
        ServerRule.waitFor(() -> median.getVisibility() == View.VISIBLE);
        assertEquals("17% above the median price of its style", median.getText().toString());
    }

    @Test
    public void exploredVintagesAreStoredWithTheirPrices() throws Exception {
        ExploreResult result = ApiClient.getInstance().getService().explore("explore?q=cabernet", 20).execute().body();

        // The price is kept before the vintage row exists; storing the vintage joins the two.
        PriceHelper.Result priced = PriceHelper.parseExploreResult(result, true);
        List<Vintage> vintages = VintageMapper.toVintages(priced.matches);

        assertEquals(1, vintages.size());
        Vintage stored = DaoProvider.getVintageDao().load(1000L);
        assertEquals("2018", stored.getYear());
        assertEquals(42.0f, stored.getPriceAvailability().getMarketPrice().getAmount(), 0.001f);
    }
}
