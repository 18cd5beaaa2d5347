/*
 * Robolectric tests of the taste-profile lists screen, which shows a user's wine styles under tabs
 * picked by radio buttons. Each test writes the signed-in user id into default shared preferences
 * and fills the local database through style, which stores a style and the user's row for it. The
 * test then starts the screen and reads the visible names through shown. shown idles the main
 * looper and polls until the adapter holds the expected row count, then lays out the list so its
 * rows exist. The tests cover the liked, disliked, tried and achievements tabs and a switch of the
 * header's object kind.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Level;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import database.DaoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TasteProfileListsTest {

    /**
     * Stores a style with this id and name plus a row tying it to userId with the given group,
     * ratings count and level id; insertOrReplace lets a style id be written again, while the
     * user's row is a plain insert.
     */
    static void style(long userId, long id, String name, WinePreferenceGroup group, int ratings, Long level) {
        WineStyle style = new WineStyle();
        style.setId(id);
        style.setName(name);
        DaoProvider.getWineStyleDao().insertOrReplace(style);
        UserWineStyle own = new UserWineStyle();
        own.setUser_id(userId);
        own.setStyle_id(id);
        own.setWine_preference_group(group);
        own.setRatings_count(ratings);
        // A style never rated gets a null average; any other count gets an average of 4.0.
        own.setRatings_average(ratings == 0 ? null : 4.0F);
        own.setLevel_id(level);
        DaoProvider.getUserWineStyleDao().insert(own);
    }

    /** The names the visible list shows, once the background load has reached the screen. */
    static String shown(UserPreferenceActivity activity, int expectedRows) throws InterruptedException {
        // The pager turns to the tab's page (an animation), which then loads its list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The existing rows must be in place before the loop can compare counts, since the adapter
        // is read on every pass.
        RecyclerView list = activity.findViewById(R.id.taste_profile_data);
        // Polls at most 200 times, 10 ms apart with an idle between, so about two seconds; if the
        // count never matches, the loop just ends and the assertions that follow report the
        // mismatch.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != expectedRows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView only creates child views once measured and laid out; 1000 by 3000 is tall
        // enough for the few rows these tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // rows on their way out of the list have no position
            if (list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION)
                names.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(';');
        }
        // Each name is followed by ';', so two rows read "A;B;" and no rows read "".
        return names.toString();
    }

    @Test
    public void likedDislikedAndTriedStylesOfTheSignedInUser() throws Exception {
        // The screen takes the signed-in user from this key; commit writes it before the activity
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("userId", 5L).commit();
        Level expert = new Level();
        expert.setId(4L);
        expert.setName("Expert");
        expert.setThresholds_ratings_count(50);
        DaoProvider.database().getLevelDao().insert(expert);
        // User 5 has two interested styles, one rated 3 times and one never, plus one with no
        // group, 60 ratings and level 4; user 6's style must stay out of every list.
        style(5L, 1, "Tuscan Red", WinePreferenceGroup.INTERESTED, 3, null);
        style(5L, 2, "Barossa Shiraz", WinePreferenceGroup.INTERESTED, 0, null);
        style(5L, 3, "Mosel Riesling", null, 60, 4L);
        style(6L, 4, "Rioja Red", WinePreferenceGroup.INTERESTED, 2, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPreferenceActivity.class).putExtra("object_type", ObjectTypeId.STYLE);
        try (ActivityController<UserPreferenceActivity> c = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup()) {
            UserPreferenceActivity activity = c.get();
            // The default tab shows user 5's two interested styles and leaves out user 6's Rioja
            // Red; the empty headline stays hidden because rows exist.
            assertEquals("Barossa Shiraz;Tuscan Red;", shown(activity, 2));
            assertEquals(View.GONE, activity.findViewById(R.id.empty_headline).getVisibility());

            // Nothing disliked: the empty state asks for styles to avoid.
            activity.findViewById(R.id.secondRadio).performClick();
            assertEquals("", shown(activity, 0));
            TextView headline = activity.findViewById(R.id.empty_headline);
            assertEquals(View.VISIBLE, headline.getVisibility());
            assertEquals(activity.getString(R.string.styles_youd_rather_avoid), headline.getText().toString());

            // Tried: only rated styles, the leveled one first.
            activity.findViewById(R.id.thirdRadio).performClick();
            // Barossa Shiraz drops out with zero ratings; Mosel Riesling, which has a level id,
            // comes before Tuscan Red, which has none.
            assertEquals("Mosel Riesling;Tuscan Red;", shown(activity, 2));

            // The header's regions kind keeps the tab; its add button asks for a region.
            activity.findViewById(R.id.regions).performClick();
            // Switching the kind to regions changes the activity's object type but keeps the
            // chosen tab, and the fourth tab is hidden for regions.
            assertEquals(ObjectTypeId.REGION, activity.objectType);
            assertEquals(activity.getString(R.string.add_a_region), ((TextView) activity.findViewById(R.id.add_button)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.fourthRadio).getVisibility());
            activity.findViewById(R.id.styles).performClick();
            // Back on styles the tried tab is still chosen, so the same two rows return.
            assertEquals("Mosel Riesling;Tuscan Red;", shown(activity, 2));
        }
    }

    @Test
    public void achievementsListWinnersBeforeTopTenAndDrawTheirHeaders() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("userId", 5L).commit();
        // None of these styles has a preference group, so only ratings counts and ranks decide the
        // achievements tab: 120, 12 and 40 ratings.
        style(5L, 1, "Tuscan Red", null, 120, null);
        style(5L, 2, "Mosel Riesling", null, 12, null);
        style(5L, 3, "Barolo", null, 40, null);
        // Gives Mosel Riesling rank 3 by loading its stored row by style id and updating it.
        UserWineStyle topTen = DaoProvider.getUserWineStyleDao().queryBuilder().where(
                com.soltator.databasemanager.vivinomodels.UserWineStyleDao.Properties.Style_id.eq(2L)).unique();
        topTen.setRank(3);
        DaoProvider.getUserWineStyleDao().update(topTen);

        // Built without extras; the names asserted below show the list still holds styles.
        try (ActivityController<UserPreferenceActivity> c = Robolectric.buildActivity(UserPreferenceActivity.class).setup()) {
            UserPreferenceActivity activity = c.get();
            activity.findViewById(R.id.fourthRadio).performClick();
            // Over 100 ratings first, then a top-ten rank; Barolo has neither.
            assertEquals("Tuscan Red;Mosel Riesling;", shown(activity, 2));
            RecyclerView list = activity.findViewById(R.id.taste_profile_data);
            // Drawing into a bitmap runs the list's drawing path, headers included; the test only
            // needs it to finish without throwing.
            list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1000, 3000, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }
}
