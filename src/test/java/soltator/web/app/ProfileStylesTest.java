package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.fragments.ProfileFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import api.ApiClient;
import decorations.SectionHeaderDecoration;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ProfileStylesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void ratedStylesGetTheTopTenHeadingOfTheUsersCountry() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        com.soltator.CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();
        // Anna rated Tuscan Red three times; she has no level on it yet.
        TasteProfileListsTest.style(1L, 1, "Tuscan Red", WinePreferenceGroup.INTERESTED, 3, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            RecyclerView[] found = new RecyclerView[1];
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
            Field header = SectionHeaderDecoration.class.getDeclaredField("header");
            header.setAccessible(true);
            TextView drawn = (TextView) header.get(styles.getItemDecorationAt(0));
            assertEquals("  Top ten in United States", drawn.getText().toString());
        }
    }
}
