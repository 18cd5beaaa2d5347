package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.fragments.IxdaTixFAQTasteProfileFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ClubTasteProfileTest {

    @Rule
    public ServerRule rule = new ServerRule();

    public static class Host extends BaseActivity {
    }

    static String line(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void faqShowsTopLikedAndDislikedAndTakesTheServersProfile() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        WineStyle style = new WineStyle();
        style.setId(41L);
        style.setName("Sweet Riesling");
        DaoProvider.wineStyleDao().insert(style);
        UserWineStyle disliked = new UserWineStyle();
        disliked.setUser_id(1L);
        disliked.setStyle_id(41L);
        disliked.setRatings_count(3);
        disliked.setWine_preference_group(WinePreferenceGroup.UNINTERESTED);
        DaoProvider.userWineStyleDao().insert(disliked);
        Region region = new Region();
        region.setId(7L);
        region.setName("Rioja");
        DaoProvider.regionDao().insert(region);
        // the server knows the user likes Rioja; the device does not yet
        JsonObject liked = new JsonObject();
        liked.addProperty("user_id", 1);
        liked.addProperty("object_type_id", "REGION");
        liked.addProperty("object_id", 7);
        rule.server.table("wine_preferences").add(liked);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        IxdaTixFAQTasteProfileFragment fragment = new IxdaTixFAQTasteProfileFragment();
        Bundle args = new Bundle();
        args.putLong("wine_club_id", 30L);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        assertEquals("You dislike Sweet Riesling (1 in all)", line(list, R.id.disliked_style));
        assertEquals("Nothing yet", line(list, R.id.liked_region));

        ServerRule.waitFor(() -> !"Nothing yet".equals(line(list, R.id.liked_region)));
        assertEquals("You like Rioja (1 in all)", line(list, R.id.liked_region));
        assertEquals("Nothing yet", line(list, R.id.liked_style));
    }
}
