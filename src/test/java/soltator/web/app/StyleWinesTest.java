/*
 * Checks that a style row in another user's taste profile opens the list of that user's wines
 * rated in that style. After signing in, the test seeds one style rating for user 3 through
 * TasteProfileListsTest.style. It opens that user's profile, clicks the first taste-band row and
 * builds AllUserWineStyleVintagesActivity from the started intent. Once the list has an adapter,
 * it lays the RecyclerView out at a fixed size so its children exist. It then reads the single
 * card's name and rating and checks that the action view is hidden.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.fragments.ProfileFragment;
import com.soltator.profile.UserProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class StyleWinesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The RecyclerView has no child views until it is measured and laid out. An exact 1080x1920
     * pixel size gives it room to create its cards, so getChildAt works afterwards.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aTasteProfileStyleOpensTheWinesRatedInIt() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Carla rated one Burgundy Red.
        TasteProfileListsTest.style(3L, 9, "Burgundy Red", null, 1, null);
        Intent opened;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", 3L);
        try (ActivityController<UserProfileActivity> c = Robolectric.buildActivity(UserProfileActivity.class, intent).setup()) {
            ProfileFragment profile = (ProfileFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.profile_container);
            View row = ((RecyclerView) ProfileStylesTest.tasteBand(profile).findViewById(R.id.recycler_view)).getChildAt(0);
            assertEquals("Burgundy Red", ProfileScreenTest.text(row, R.id.name));
            row.performClick();
            // The row click starts its activity through the application, so the intent is read
            // from the application shadow.
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AllUserWineStyleVintagesActivity.class.getName(), opened.getComponent().getClassName());

        try (ActivityController<AllUserWineStyleVintagesActivity> c = Robolectric.buildActivity(AllUserWineStyleVintagesActivity.class, opened).setup()) {
            AllUserWineStyleVintagesActivity screen = c.get();
            // Setting the adapter marks the end of loading. The progress view must be gone by
            // then.
            ServerRule.waitFor(() -> screen.recyclerView.getAdapter() != null);
            assertEquals(View.GONE, screen.progressView.getVisibility());
            layout(screen.recyclerView);
            View card = screen.recyclerView.getChildAt(0);
            // Exactly one card exists, matching the single wine rated in this style.
            assertEquals(1, screen.recyclerView.getChildCount());
            assertEquals("Pierres Pinot Noir 2017", ((TextView) card.findViewById(R.id.wine_name)).getText().toString());
            assertEquals("4.5", ((TextView) card.findViewById(R.id.rating)).getText().toString());
            // Another user's wines: no actions.
            assertEquals(View.GONE, card.findViewById(R.id.action).getVisibility());
        }
    }
}
