/*
 * Checks the market screen's bands against the ServerRule test server, signed in as user 1. Each
 * band's loadData reports through one shared callback: a result is added to loaded and an error
 * sets hidden. ids reads a band adapter's vintage ids in order, and NoRows is a host with no rows.
 * wishlist saves a server vintage locally with a wishlist entry dated some days back. A super card
 * tap is followed through the fetch screen to the vintage page.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import com.soltator.MyApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.ApiClient;
import app.adapters.VintageBandAdapter;
import app.market.MarketBand;
import app.market.NumberOneWineSuperCard;
import app.market.RecommendedForYouBand;
import app.market.VintageCardClickListener;
import app.market.WineBand;
import app.market.WishlistBand;
import app.navigation.VintageMapper;
import callbacks.ResultCallback;
import database.DaoProvider;
import host.BandHost;

@RunWith(RobolectricTestRunner.class)
public class MarketBandsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    FragmentActivity activity;
    /**
     * Only the first value passed to onResult is kept, and the assertions read loaded.get(0), the
     * first successful result.
     */
    final List<Object> loaded = new ArrayList<>();
    /**
     * Set by onError, which the wishlist band uses to report too few wines.
     */
    boolean hidden;

    final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(Object... data) {
            loaded.add(data[0]);
        }

        @Override
        public void onError() {
            hidden = true;
        }
    };

    /** The feed's rows, none yet. */
    static class NoRows extends BandHost {
        @Override
        public Enum getItemType(int position) {
            return null;
        }

        @Override
        public Enum getViewTypeAt(int viewType) {
            return null;
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    @Before
    public void signIn() throws Exception {
        // After the login, the user id is stored with commit, which writes synchronously, so it is
        // in place before any band reads it.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        // A plain FragmentActivity is the context the bands are built with.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static List<Long> ids(VintageBandAdapter band) {
        List<Long> ids = new ArrayList<>();
        for (Vintage vintage : band.vintages) {
            ids.add(vintage.getId());
        }
        return ids;
    }

    @Test
    public void recommendationsBandHoldsTheServersPicks() throws Exception {
        new RecommendedForYouBand(new NoRows(), activity).loadData(callback);
        // Checked right after loadData returns, so the result has already been delivered by then.
        assertEquals(1, loaded.size());
        // The order of the ids is part of the expectation.
        assertEquals(List.of(1000L, 1002L, 1003L), ids((VintageBandAdapter) loaded.get(0)));
    }

    void wishlist(long vintageId, long daysAgo) throws Exception {
        // The vintage is fetched from the test server and saved locally before the wishlist row
        // points at it by vintage id.
        VintageMapper.saveVintage(ApiClient.getInstance().getService().getVintage(vintageId).execute().body(), false);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(1L);
        userVintage.setVintage_id(vintageId);
        // A day is 86,400,000 ms, so 5 days back is 432,000,000 ms before now.
        userVintage.setWishlisted_at(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        DaoProvider.getUserVintageDao().insert(userVintage);
    }

    @Test
    public void wishlistBandShowsPricedWinesNewestFirstAndHidesBelowTwo() throws Exception {
        wishlist(1000, 5);
        new WishlistBand(new NoRows(), activity).loadData(callback);
        // With one wishlisted wine the band calls onError and adds nothing to loaded.
        assertTrue(hidden);

        wishlist(1002, 1);
        new WishlistBand(new NoRows(), activity).loadData(callback);
        // Wine 1002, wishlisted one day ago, comes before 1000 from five days ago. loaded.get(0)
        // is this call's result because the first call added nothing.
        assertEquals(List.of(1002L, 1000L), ids(((WineBand.BandHolder) loaded.get(0)).band));
    }

    @Test
    public void superCardTapFetchesAWineNotHeldAndOpensItsPage() throws Exception {
        MarketBand.BandItem item = new MarketBand.BandItem("1002", "Hillside Chardonnay 2020");
        // The item carries only a vintage with id 1002, which is not yet in the local database, so
        // the tap must go through the fetch screen.
        item.vintage = new VintageBackend();
        item.vintage.setId(1002L);
        ImageView image = new ImageView(activity);
        new VintageCardClickListener(new NumberOneWineSuperCard(new NoRows(), activity), item, image, null).onClick(image);
        Intent fetch = shadowOf(activity).getNextStartedActivity();
        assertEquals(FetchVintageInfoActivity.class.getName(), fetch.getComponent().getClassName());

        FetchVintageInfoActivity screen = Robolectric.buildActivity(FetchVintageInfoActivity.class, fetch).setup().get();
        // Waits until the fetch screen either starts another screen or finishes; the assertions
        // then require that it finished and saved 1002.
        ServerRule.waitFor(() -> shadowOf(screen).getNextStartedActivity() != null || screen.isFinishing());
        assertTrue(screen.isFinishing());
        assertNotNull(DaoProvider.getVintageDao().load(1002L));

        // Held now: the page opens at once.
        new VintageCardClickListener(new NumberOneWineSuperCard(new NoRows(), activity), item, image, null).onClick(image);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The page learns which wine to show from the VINTAGE_ID extra; the default of 0 is read
        // when the extra is missing.
        assertEquals(1002L, page.getLongExtra("VINTAGE_ID", 0));
    }
}
