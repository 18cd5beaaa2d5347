/*
 * Checks the taste-profile part of the profile tab. One test expects a rated-style list whose
 * section header names the user's country. The other expects a band showing the top three styles,
 * with a show-all control that opens the full list. Both tests sign in, set the registered-account
 * flag, seed styles with TasteProfileListsTest.style, open MainActivity on the profile tab, and
 * then search the ProfileFragment's rows for the nested list they need. The layout helpers come
 * from ProfileScreenTest, and tasteBand does the waiting for the band.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.fragments.ProfileFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import api.ApiClient;
import decorations.SectionHeaderDecoration;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ProfileStylesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void ratedStylesGetTheTopTenHeadingOfTheUsersCountry() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        com.soltator.CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();
        // Anna rated Tuscan Red three times; she has no level on it yet.
        TasteProfileListsTest.style(1L, 1, "Tuscan Red", WinePreferenceGroup.INTERESTED, 3, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // A one-slot array lets the lambda given to waitFor hand the found list out, because a
            // lambda can only capture effectively final locals.
            RecyclerView[] found = new RecyclerView[1];
            // Each check lays out the outer list again and scans every row for a nested
            // recycler_view that contains a name view; if more than one row matches, the last one
            // wins.
            ServerRule.waitFor(() -> {
                ProfileScreenTest.header(profile);
                for (int i = 0; i < profile.recyclerView.getChildCount(); i++) {
                    View row = profile.recyclerView.getChildAt(i).findViewById(R.id.recycler_view);
                    if (row instanceof RecyclerView && row.findViewById(R.id.name) != null) {
                        found[0] = (RecyclerView) row;
                    }
                }
                return found[0] != null;
            });
            RecyclerView styles = found[0];
            assertEquals("Tuscan Red", String.valueOf(((TextView) styles.findViewById(R.id.name)).getText()));
            // Drawing the list draws the section header above the first style.
            profile.recyclerView.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
            // Drawing into an offscreen 1080x1920 bitmap runs the item decorations, so the header
            // view is filled before it is read. That TextView is a private field of
            // SectionHeaderDecoration, so it is read by reflection from the first decoration on
            // the styles list. The expected text keeps its two leading spaces.
            Field header = SectionHeaderDecoration.class.getDeclaredField("header");
            header.setAccessible(true);
            TextView drawn = (TextView) header.get(styles.getItemDecorationAt(0));
            assertEquals("  Top ten in United States", drawn.getText().toString());
        }
    }

    @Test
    public void theTasteProfileBandShowsTheTopThreeStylesAndShowAllOpensThemAll() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        com.soltator.CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();
        // Anna rated four styles.
        TasteProfileListsTest.style(1L, 1, "Tuscan Red", WinePreferenceGroup.INTERESTED, 5, null);
        // Seeds four styles with counts 5, 4, 3 and 2, so the band's three rows are expected to
        // leave out the style counted twice.
        TasteProfileListsTest.style(1L, 2, "Barossa Shiraz", null, 4, null);
        TasteProfileListsTest.style(1L, 3, "Mosel Riesling", null, 3, null);
        TasteProfileListsTest.style(1L, 4, "Rioja Red", null, 2, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            View band = tasteBand(profile);
            assertEquals("Your taste profile", ProfileScreenTest.text(band, R.id.heading));
            // The styles chip must already be checked, which tasteBand waits for by idling the
            // main looper.
            assertTrue(((Checkable) band.findViewById(R.id.styles)).isChecked());
            RecyclerView styles = band.findViewById(R.id.recycler_view);
            // Exactly three rows are bound, with the style of the highest count first.
            assertEquals(3, styles.getChildCount());
            assertEquals("Tuscan Red", ProfileScreenTest.text(styles.getChildAt(0), R.id.name));
            View showAll = band.findViewById(R.id.show_all);
            assertEquals(View.VISIBLE, showAll.getVisibility());
            showAll.performClick();
            // Show all must open UserPreferenceActivity with object_type STYLE and the owner's id
            // 1 under arg_user_id.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserPreferenceActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(ObjectTypeId.STYLE, opened.getSerializableExtra("object_type"));
            assertEquals(1L, opened.getLongExtra("arg_user_id", 0));
        }
    }

    /** Waits for a profile's taste profile band, its styles chip chosen (after a short delay) and its rows listed. */
    static View tasteBand(ProfileFragment profile) throws InterruptedException {
        // Single-slot holder written from inside the waitFor lambda.
        View[] found = new View[1];
        ServerRule.waitFor(() -> {
            // Advancing the main looper by 500 ms on each check lets delayed main-thread posts,
            // such as the chip selection, run before the rows are scanned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ProfileScreenTest.header(profile);
            for (int i = 0; i < profile.recyclerView.getChildCount(); i++) {
                View row = profile.recyclerView.getChildAt(i);
                RecyclerView list = row.findViewById(R.id.recycler_view);
                // A row counts as the band only when it has a chip group and its nested list has
                // an adapter and at least one bound child. The chip_group test comes first, so the
                // nested list is only used on rows that have a chip group.
                if (row.findViewById(R.id.chip_group) != null && list.getAdapter() != null && list.getChildCount() > 0) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
