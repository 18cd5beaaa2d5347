package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import api.ApiClient;
import database.DaoProvider;
import repository.WineStyleRepository;

@RunWith(RobolectricTestRunner.class)
public class WinePreferenceTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void notForYouIsKeptAndSentThenLikeReplacesIt() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        Grape grape = new Grape();
        grape.setId(5L);
        grape.setName("Syrah");
        DaoProvider.getGrapeDao().insertOrReplace(grape);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrapePageDetailActivity.class).putExtra("object_id", 5L);
        GrapePageDetailActivity page = Robolectric.buildActivity(GrapePageDetailActivity.class, intent).setup().get();
        assertEquals("Syrah", page.titleView.getText().toString());
        assertEquals(page.getString(R.string.upp_set_preference), page.preferenceView.getText().toString());

        page.findViewById(R.id.not_for_you).performClick();
        assertEquals(page.getString(R.string.not_for_you), page.preferenceView.getText().toString());
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> rule.server.find("signals", "object_id", "5") != null);
        JsonObject signal = rule.server.find("signals", "object_id", "5");
        assertEquals("NEGATIVE_PREFERENCE", signal.get("name").getAsString());
        assertEquals(5, signal.get("object_id").getAsLong());
        assertEquals("grape", signal.getAsJsonObject("metadata").get("object_type").getAsString());

        page.findViewById(R.id.like).performClick();
        List<UserWinePreference> preferences = WineStyleRepository.getUserPreferences(CoreApplication.getDatabase(), ObjectTypeId.GRAPE);
        assertEquals(1, preferences.size());
        assertEquals(WinePreferenceGroup.INTERESTED, preferences.get(0).getWinePreferenceGroup());
        assertEquals(page.getString(R.string.you_like_this), page.preferenceView.getText().toString());
    }

    @Test
    public void ratedStyleFromTheStyleBrowserShowsTheUsersRatingsAndUnknownObjectCloses() throws Exception {
        ((com.soltator.MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        BrowseStylesTest.country(1, "us", "United States");
        BrowseStylesTest.style(30L, "Napa Valley Cabernet Sauvignon", "us");
        UserWineStyle userStyle = new UserWineStyle();
        userStyle.setUser_id(1L);
        userStyle.setStyle_id(30L);
        userStyle.setRatings_average(4.2f);
        userStyle.setRatings_count(3);
        DaoProvider.getUserWineStyleDao().insert(userStyle);
        Intent browse = new Intent(RuntimeEnvironment.getApplication(), StyleBrowserActivity.class).putExtra("object_type", ObjectTypeId.STYLE);
        StyleBrowserActivity browser = Robolectric.buildActivity(StyleBrowserActivity.class, browse).setup().get();
        RecyclerView list = browser.findViewById(R.id.recycler_view);
        BrowseStylesTest.shown(list, 1);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent intent = shadowOf(browser).getNextStartedActivity();
        StyleDetailActivity page = Robolectric.buildActivity(StyleDetailActivity.class, intent).setup().get();
        assertEquals("Napa Valley Cabernet Sauvignon", page.titleView.getText().toString());
        TextView ratings = page.findViewById(R.id.ratings_amount);
        assertEquals(View.VISIBLE, ratings.getVisibility());
        assertEquals("4.2 from 3 ratings", ratings.getText().toString());
        page.findViewById(R.id.like).performClick();
        assertEquals(WinePreferenceGroup.INTERESTED,
                DaoProvider.getUserWineStyleDao().load(userStyle.getId()).getWine_preference_group());

        StyleDetailActivity unknown = Robolectric.buildActivity(StyleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StyleDetailActivity.class).putExtra("object_id", 31L)).setup().get();
        assertTrue(unknown.isFinishing());
    }
}
