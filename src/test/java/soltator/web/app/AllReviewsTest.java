/*
 * Robolectric tests of the vintage page's review sections. With five reviews on the server, the
 * page lists four plus a show-all link that opens a screen listing all five. A review by a user
 * the signed-in user follows is stored locally and shown in a separate Friends section at the end
 * of the page.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltator.activities.AllReviewActivity;
import com.soltator.activities.VintageDetailsActivity;

import database.DaoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllReviewsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void fiveReviewsShowFourAndAllOpenOnTheirOwnScreen() throws Exception {
        // Seeds five reviews of vintage 1000 with ids 7000 to 7004 and ratings 3.5, 3.75, 4.0,
        // 4.25 and 4.5, that is 3.5 plus 0.25 per step.
        for (int i = 0; i < 5; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("id", 7000 + i);
            review.addProperty("user_id", 2);
            review.addProperty("vintage_id", 1000);
            review.addProperty("rating", 3.5 + i * 0.25);
            review.addProperty("note", "Note " + i);
            rule.server.table("reviews").add(review);
        }
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1000L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        // Rows exist only after a layout pass, which reviewItems forces on each poll.
        ServerRule.waitFor(() -> reviewItems(page).getChildCount() > 0);
        // Five reviews exist, but the page shows four rows and offers show all.
        assertEquals(4, reviewItems(page).getChildCount());
        View showAll = page.sectionsView.findViewById(R.id.show_all);
        assertEquals(View.VISIBLE, showAll.getVisibility());

        showAll.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(AllReviewActivity.class.getName(), intent.getComponent().getClassName());
        // The full list is opened by vintage id. Building that screen from the captured intent
        // replays the navigation.
        assertEquals(1000L, intent.getLongExtra("VINTAGE_ID", 0));
        AllReviewActivity all = Robolectric.buildActivity(AllReviewActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> all.reviewsView.getChildCount() == 5);
    }

    /** Ben follows Carla: her review of the wine is kept as a friend's and shows in the page's Friends section. */
    @Test
    public void aFollowedUsersReviewShowsUnderFriends() throws Exception {
        ServerRule.signIn("ben@example.com", "cork-screw-2");
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1003L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        // Waits until the friends adapter holds exactly one review; the local following-review
        // table must then hold one row as well.
        ServerRule.waitFor(() -> page.friendsAdapter.reviews != null && page.friendsAdapter.reviews.size() == 1);
        assertEquals(1L, DaoProvider.database().getFollowingReviewDao().count());
        // Called only for its layout pass, so that the sections' children exist before they are
        // indexed.
        reviewItems(page);
        // The Friends section is the last child of the sections view, and its title is the child
        // just before it.
        View friends = page.sectionsView.getChildAt(page.sectionsView.getChildCount() - 1);
        // Under its title, apart from the helpful reviews above it.
        assertEquals("Friends", ((TextView) page.sectionsView.getChildAt(page.sectionsView.getChildCount() - 2)).getText().toString());
        android.view.ViewGroup rows = friends.findViewById(R.id.review_items);
        assertEquals(1, rows.getChildCount());
        assertEquals("Cherry and forest floor.", ((TextView) rows.getChildAt(0).findViewById(R.id.review)).getText().toString());
        assertEquals("Carla", ((TextView) rows.getChildAt(0).findViewById(R.id.alias)).getText().toString());
        // With a friend's review shown, the find-friends prompt in that section is hidden.
        assertEquals(View.GONE, friends.findViewById(R.id.find_friends).getVisibility());
    }

    /** The rows of the vintage page's reviews section (HelpfulReviewsAdapter). */
    static android.view.ViewGroup reviewItems(VintageDetailsActivity page) {
        // measure(0, 0) passes UNSPECIFIED for both sides, and layout then gives 480 by 4000
        // pixels, enough for the rows to be created. findViewById returns the first review_items
        // in the tree, which is the helpful reviews section rather than the Friends one.
        page.sectionsView.measure(0, 0);
        page.sectionsView.layout(0, 0, 480, 4000);
        return page.sectionsView.findViewById(R.id.review_items);
    }
}
