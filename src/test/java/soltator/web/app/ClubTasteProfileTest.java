/*
 * Checks that the taste profile FAQ on the club page combines what the device database already
 * holds with preferences it fetches from the server. The test seeds a disliked style locally and a
 * region that exists locally but is liked only on the server. It then reads lines from the first
 * row of the FAQ list before and after the server's answer arrives.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.IxdaTixMainActivity;
import com.soltator.marketsection.fragments.IxdaTixFAQTasteProfileFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ClubTasteProfileTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Reads the text of one view in the list's first row. A zero measure spec is UNSPECIFIED, and
     * the fixed 1000 by 2000 layout makes the rows exist. Every line checked sits in row 0, and an
     * empty list would fail on a null row.
     */
    static String line(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void faqShowsTopLikedAndDislikedAndTakesTheServersProfile() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        WineStyle style = new WineStyle();
        style.setId(41L);
        style.setName("Sweet Riesling");
        DaoProvider.wineStyleDao().insert(style);
        UserWineStyle disliked = new UserWineStyle();
        disliked.setUser_id(1L);
        disliked.setStyle_id(41L);
        disliked.setRatings_count(3);
        // UNINTERESTED, with three ratings, is what puts style 41 among the disliked styles the
        // FAQ shows.
        disliked.setWine_preference_group(WinePreferenceGroup.UNINTERESTED);
        DaoProvider.userWineStyleDao().insert(disliked);
        Region region = new Region();
        region.setId(7L);
        region.setName("Rioja");
        // The region exists locally so its name can be shown, but no local preference ties the
        // user to it.
        DaoProvider.regionDao().insert(region);
        // the server knows the user likes Rioja; the device does not yet
        JsonObject liked = new JsonObject();
        liked.addProperty("user_id", 1);
        liked.addProperty("object_type_id", "REGION");
        liked.addProperty("object_id", 7);
        rule.server.table("wine_preferences").add(liked);

        // The club page shows the club FAQ's taste profile.
        IxdaTixMainActivity club = ClubJoinTest.clubFromProfile(rule);
        IxdaTixFAQTasteProfileFragment fragment = (IxdaTixFAQTasteProfileFragment) club.getSupportFragmentManager().findFragmentById(R.id.taste_profile_container);
        // Idling the main looper lets the fragment bind its local data before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The dislike comes from the device alone, so it shows before any server answer.
        assertEquals("You dislike Sweet Riesling (1 in all)", line(list, R.id.disliked_style));
        // The liked region line reads Nothing yet until the server's preference for region 7
        // arrives.
        ServerRule.waitFor(() -> !"Nothing yet".equals(line(list, R.id.liked_region)));
        assertEquals("You like Rioja (1 in all)", line(list, R.id.liked_region));
        // No liked style was seeded anywhere, so that line keeps its empty text.
        assertEquals("Nothing yet", line(list, R.id.liked_style));
    }
}
