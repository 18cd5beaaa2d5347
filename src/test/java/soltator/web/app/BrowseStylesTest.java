/*
 * Robolectric tests of the style browser, whose row helpers the region browser test also shares.
 * Styles list grouped by country, and a search narrows them or swaps the list for a no-match
 * message. A tap opens the style page or, for a style the current user has rated, its detail
 * screen. The screen closes when started without the style type.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;

import database.DaoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowseStylesTest {

    /** Empties the shipped countries, regions, grapes and styles, so the screens list only a test's own rows. */
    static void noShippedRows() {
        DaoProvider.getCountryDao().deleteAll();
        DaoProvider.getRegionDao().deleteAll();
        DaoProvider.getGrapeDao().deleteAll();
        DaoProvider.getWineStyleDao().deleteAll();
    }

    /**
     * Inserts a country; styles refer to it by its code.
     */
    static void country(long id, String code, String name) {
        Country country = new Country();
        country.setId(id);
        country.setCode(code);
        country.setName(name);
        DaoProvider.getCountryDao().insert(country);
    }

    /**
     * Inserts a style tied to a country through its code, such as es or it.
     */
    static void style(long id, String name, String countryCode) {
        WineStyle style = new WineStyle();
        style.setId(id);
        style.setName(name);
        style.setCountry(countryCode);
        DaoProvider.getWineStyleDao().insert(style);
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and idling the main looper each round, so about two
     * seconds, until the adapter holds expectedRows items. If the count never matches, it goes on
     * anyway and the caller's assert shows the difference. The exact layout then binds the rows
     * before their names are read.
     */
    static String shown(RecyclerView list, int expectedRows) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != expectedRows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // rows on their way out of the list have no position
            if (list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION)
                names.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(';');
        }
        return names.toString();
    }

    @org.junit.Before
    public void emptyShippedRows() {
        BrowseStylesTest.noShippedRows();
    }

    @Test
    public void stylesByCountrySearchAndPick() throws Exception {
        // Makes user 5 the current user, so the rating below counts as theirs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("userId", 5L).commit();
        country(1, "es", "Spain");
        country(2, "it", "Italy");
        style(10, "Spanish Rioja Red", "es");
        style(11, "Spanish Albarino", "es");
        style(12, "Tuscan Red", "it");
        // Style 12 gets three ratings averaging 4.0 from user 5, which makes it a rated style.
        UserWineStyle rated = new UserWineStyle();
        rated.setUser_id(5L);
        rated.setStyle_id(12L);
        rated.setRatings_count(3);
        rated.setRatings_average(4.0F);
        DaoProvider.getUserWineStyleDao().insert(rated);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StyleBrowserActivity.class).putExtra("object_type", ObjectTypeId.STYLE);
        try (ActivityController<StyleBrowserActivity> c = Robolectric.buildActivity(StyleBrowserActivity.class, intent).setup()) {
            StyleBrowserActivity activity = c.get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // Italy's styles before Spain's, by country name.
            assertEquals("Tuscan Red;Spanish Albarino;Spanish Rioja Red;", shown(list, 3));

            SearchView search = activity.findViewById(R.id.taste_profile_search);
            search.setQuery("rioj", false);
            // Of the three styles, "rioj" matches Spanish Rioja Red.
            assertEquals("Spanish Rioja Red;", shown(list, 1));

            // No match: the list gives way to the message naming the query.
            search.setQuery("merlot", false);
            shown(list, 0);
            // One second of looper time lets the fade-out finish before the list is checked as
            // GONE.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, list.getVisibility());
            assertTrue(((TextView) activity.findViewById(R.id.subtitle)).getText().toString().contains("merlot"));

            // An unrated style opens the style page, a rated one its detail.
            search.setQuery("", false);
            // Clearing the query brings back all three rows in the same order: Tuscan Red, Spanish
            // Albarino, Spanish Rioja Red.
            shown(list, 3);
            list.getChildAt(1).performClick();
            // Advances the looper 300 ms so work posted by the click runs before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(StylePageDetailActivity.class.getName(), started.getComponent().getClassName());
            // Child 1 is Spanish Albarino, id 11, which no rating row covers.
            assertEquals(11L, started.getLongExtra("object_id", 0));
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(StyleDetailActivity.class.getName(), started.getComponent().getClassName());
            // Child 0 is Tuscan Red, id 12, rated by user 5 above.
            assertEquals(12L, started.getLongExtra("object_id", 0));
        }
    }

    /**
     * A match that arrives mid-fade must restore the list: after 1 s of looper time it has to be
     * VISIBLE at full alpha, not left hidden by the finished fade.
     */
    @Test
    public void aMatchTypedWhileTheListFadesOutBringsTheListBack() throws Exception {
        country(1, "es", "Spain");
        style(10, "Spanish Rioja Red", "es");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StyleBrowserActivity.class).putExtra("object_type", ObjectTypeId.STYLE);
        try (ActivityController<StyleBrowserActivity> c = Robolectric.buildActivity(StyleBrowserActivity.class, intent).setup()) {
            RecyclerView list = c.get().findViewById(R.id.recycler_view);
            SearchView search = c.get().findViewById(R.id.taste_profile_search);
            search.setQuery("merlot", false);
            // The wait returns once the adapter is empty, while the fade-out is still running.
            shown(list, 0);
            // The match comes before the list's 200 ms fade-out has ended.
            search.setQuery("rioj", false);
            assertEquals("Spanish Rioja Red;", shown(list, 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(1f, list.getAlpha(), 0f);
        }
    }

    @Test
    public void withoutTheStyleTypeTheScreenCloses() {
        // Built without any intent extras, so the object type is missing, and the activity must
        // already be finishing after setup.
        try (ActivityController<StyleBrowserActivity> c = Robolectric.buildActivity(StyleBrowserActivity.class).setup()) {
            assertTrue(c.get().isFinishing());
        }
    }
}
