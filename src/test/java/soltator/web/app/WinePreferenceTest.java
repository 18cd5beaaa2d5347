/*
 * Covers the style, region and style page screens, which are filled from rows inserted into the
 * local database and from the server that ServerRule runs. One test toggles a style preference and
 * checks that the local row changes and that two signals reach the server in click order. Another
 * checks that the rated-wines row caps at three entries and then offers a see-all link to the
 * rating list. The remaining tests cover pages that close when their object is unknown, and region
 * and style pages that show bands of server items. BrowseStylesTest's static helpers build the
 * countries and styles these tests use.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.activities.RatingListActivity;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import api.ApiClient;
import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class WinePreferenceTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @org.junit.Before
    public void noShippedRows() {
        // Runs BrowseStylesTest's shared preparation before every test, so the rows inserted here
        // are the ones the screens work from.
        BrowseStylesTest.noShippedRows();
    }

    @Test
    public void likeThenNotForYouOnARatedStyleAreKeptAndSent() throws Exception {
        // Logging in supplies the token the signals need, and userId 1 matches the user_id of the
        // UserWineStyle inserted below.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ((com.soltator.MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        BrowseStylesTest.country(1, "us", "United States");
        BrowseStylesTest.style(30L, "Napa Valley Cabernet Sauvignon", "us");
        UserWineStyle userStyle = new UserWineStyle();
        userStyle.setUser_id(1L);
        userStyle.setStyle_id(30L);
        // The 4.2 average and the count of 3 are exactly what the detail page's chip and ratings
        // text are expected to show.
        userStyle.setRatings_average(4.2f);
        userStyle.setRatings_count(3);
        DaoProvider.getUserWineStyleDao().insert(userStyle);
        Intent browse = new Intent(RuntimeEnvironment.getApplication(), StyleBrowserActivity.class).putExtra("object_type", ObjectTypeId.STYLE);
        StyleBrowserActivity browser = Robolectric.buildActivity(StyleBrowserActivity.class, browse).setup().get();
        RecyclerView list = browser.findViewById(R.id.recycler_view);
        // Waits until the browser lists exactly one style row before clicking it.
        BrowseStylesTest.shown(list, 1);
        list.getChildAt(0).performClick();
        // Advances the main looper by 300 ms so that work the click posts to it runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent intent = shadowOf(browser).getNextStartedActivity();
        StyleDetailActivity page = Robolectric.buildActivity(StyleDetailActivity.class, intent).setup().get();
        assertEquals("Napa Valley Cabernet Sauvignon", page.titleView.getText().toString());
        assertEquals("4.2", ((ChipDrawable) page.ratingChip.getChipDrawable()).getText().toString());
        assertEquals("3 ratings", page.ratingsAmountView.getText().toString());
        assertEquals(page.getString(R.string.upp_set_preference), page.preferenceView.getText().toString());

        // Each click advances the preference one step: unset, then liked, then not for you. Each
        // step is written to the DAO at once, as the load that follows each click shows.
        page.preferenceView.performClick();
        assertEquals(page.getString(R.string.you_like_this), page.preferenceView.getText().toString());
        assertEquals(WinePreferenceGroup.INTERESTED, DaoProvider.getUserWineStyleDao().load(userStyle.getId()).getWine_preference_group());
        page.preferenceView.performClick();
        assertEquals(page.getString(R.string.not_for_you), page.preferenceView.getText().toString());
        assertEquals(WinePreferenceGroup.UNINTERESTED, DaoProvider.getUserWineStyleDao().load(userStyle.getId()).getWine_preference_group());

        // The two signals are awaited only after ServerRule.networkValidated is called; by that
        // point both preferences are already stored locally.
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> rule.server.table("signals").size() == 2);
        // In the order given: the like, then not for you.
        JsonObject liked = rule.server.table("signals").get(0).getAsJsonObject();
        JsonObject notForYou = rule.server.table("signals").get(1).getAsJsonObject();
        assertEquals("POSITIVE_PREFERENCE", liked.get("name").getAsString());
        assertEquals("NEGATIVE_PREFERENCE", notForYou.get("name").getAsString());
        assertEquals(30, liked.get("object_id").getAsLong());
        assertEquals(30, notForYou.get("object_id").getAsLong());
        // The metadata tells the server that object 30 is a style.
        assertEquals("style", notForYou.getAsJsonObject("metadata").get("object_type").getAsString());
    }

    @Test
    public void aRowOfTheUsersRatedWinesLeadsToAllRatings() {
        ((com.soltator.MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        BrowseStylesTest.style(30L, "Napa Valley Cabernet Sauvignon", "us");
        // Wine, vintage and user vintage i share the id i, with ratings 1.5, 2.5, 3.5 and 4.5.
        // Wine 4 belongs to style 31, so style 30 starts with three rated wines.
        for (long i = 1; i <= 4; i++) {
            Wine wine = new Wine();
            wine.setId(i);
            wine.setName("Cabernet " + i);
            wine.setStyle_id(i == 4 ? 31L : 30L);
            DaoProvider.database().getWineDao().insert(wine);
            Vintage vintage = new Vintage();
            vintage.setId(i);
            vintage.setWine_id(i);
            vintage.setName("Cabernet " + i);
            DaoProvider.getVintageDao().insert(vintage);
            UserVintage userVintage = new UserVintage();
            userVintage.setUser_id(1L);
            userVintage.setVintage_id(i);
            userVintage.setRating(i + 0.5f);
            DaoProvider.getUserVintageDao().insert(userVintage);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StylePageDetailActivity.class).putExtra("object_id", 30L);
        StylePageDetailActivity page = Robolectric.buildActivity(StylePageDetailActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.upp_x_rated, 3), page.xRatedView.getText().toString());
        assertEquals(3, page.ratingsRecyclerView.getAdapter().getItemCount());
        // With three of three rated wines shown, the see-all link stays hidden.
        assertEquals(View.GONE, page.seeAllRatingsView.getVisibility());

        // A fourth rated wine of the style no longer fits the row.
        Wine wine = DaoProvider.database().getWineDao().load(4L);
        // Moving wine 4 into style 30 raises the count to four. After refreshData the row still
        // shows three items, and the link appears with the full count.
        wine.setStyle_id(30L);
        DaoProvider.database().getWineDao().update(wine);
        page.refreshData();
        assertEquals(3, page.ratingsRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.seeAllRatingsView.getVisibility());
        assertEquals("See all 4 ratings", page.seeAllRatingsView.getText().toString());
        page.seeAllRatingsView.performClick();
        // Only the target class of the started intent is checked; no extras are asserted.
        assertEquals(RatingListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageWithoutAKnownObjectCloses() {
        // No style with id 31 is stored, so the page finishes during setup.
        StyleDetailActivity unknown = Robolectric.buildActivity(StyleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StyleDetailActivity.class).putExtra("object_id", 31L)).setup().get();
        assertTrue(unknown.isFinishing());
        // Without any object_id extra, the style page finishes as well.
        StylePageDetailActivity none = Robolectric.buildActivity(StylePageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StylePageDetailActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void aRegionPageShowsWhereItLiesItsCountsAndGrapes() throws Exception {
        Region region = new Region();
        region.setId(21L);
        region.setName("Napa Valley");
        DaoProvider.getRegionDao().insert(region);
        // Grapes 2 and 5 are stored locally so the grapes line can list their names in the
        // asserted order.
        for (String[] each : new String[][] {{"2", "Cabernet Sauvignon"}, {"5", "Chardonnay"}}) {
            Grape grape = new Grape();
            grape.setId(Long.valueOf(each[0]));
            grape.setName(each[1]);
            DaoProvider.getGrapeDao().insert(grape);
        }
        // A third wine of the region on the market makes its band.
        rule.server.table("prices").add(JsonParser.parseString("{\"id\": 503, \"vintage_id\": 1001, \"merchant_id\": 50, \"amount\": 30.0, \"currency\": \"USD\", \"type\": \"xdo\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionPageDetailActivity.class).putExtra("object_id", 21L);
        RegionPageDetailActivity page = Robolectric.buildActivity(RegionPageDetailActivity.class, intent).setup().get();
        RecyclerView bands = page.findViewById(R.id.bands);
        // The grapes line and the band fill asynchronously, so the test waits until both are
        // visible.
        ServerRule.waitFor(() -> page.grapesView.getVisibility() == View.VISIBLE && bands.getVisibility() == View.VISIBLE);
        assertEquals(3, page.sectionController.band.getVisibleItems().size());
        assertEquals("California", ((TextView) page.findViewById(R.id.related_regions)).getText().toString());
        // The counts come from the server's data for region 21, as the page renders them.
        assertEquals("1 wineries · 2 wines", page.statsView.getText().toString());
        assertEquals("Grapes: Cabernet Sauvignon, Chardonnay", page.grapesView.getText().toString());
    }

    @Test
    public void aStylePageShowsABandForEachOfItsTopLists() throws Exception {
        // Style 7 yields a single band whose adapter holds two items.
        BrowseStylesTest.style(7L, "Napa Valley Cabernet Sauvignon", "us");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StylePageDetailActivity.class).putExtra("object_id", 7L);
        StylePageDetailActivity page = Robolectric.buildActivity(StylePageDetailActivity.class, intent).setup().get();
        LinearLayout bands = page.findViewById(R.id.style_bands);
        ServerRule.waitFor(() -> bands.getVisibility() == View.VISIBLE);
        assertEquals(1, bands.getChildCount());
        assertEquals(2, ((RecyclerView) bands.getChildAt(0)).getAdapter().getItemCount());
    }
}
