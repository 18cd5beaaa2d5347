package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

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
import app.market.RecommendedForYouBand;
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
    final List<Object> loaded = new ArrayList<>();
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
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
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
        assertEquals(1, loaded.size());
        assertEquals(List.of(1000L, 1002L, 1003L), ids((VintageBandAdapter) loaded.get(0)));
    }

    void wishlist(long vintageId, long daysAgo) throws Exception {
        VintageMapper.saveVintage(ApiClient.getInstance().getService().getVintage(vintageId).execute().body, false);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(1L);
        userVintage.setVintage_id(vintageId);
        userVintage.setWishlisted_at(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        DaoProvider.getUserVintageDao().insert(userVintage);
    }

    @Test
    public void wishlistBandShowsPricedWinesNewestFirstAndHidesBelowTwo() throws Exception {
        wishlist(1000, 5);
        new WishlistBand(new NoRows(), activity).loadData(callback);
        assertTrue(hidden);

        wishlist(1002, 1);
        new WishlistBand(new NoRows(), activity).loadData(callback);
        assertEquals(List.of(1002L, 1000L), ids(((WineBand.BandHolder) loaded.get(0)).band));
    }
}
