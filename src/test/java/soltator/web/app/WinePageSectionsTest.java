/*
 * Drives the vintage details screen under Robolectric against the local server that ServerRule
 * provides, then checks both what was stored in the database and what was rendered. The first test
 * opens the page by a server vintage id and walks the sections list child by child. The second
 * opens it by the local id of a user vintage inserted here and checks that the view model resolved
 * both that row and its vintage. Loading is asynchronous, so each test polls with
 * ServerRule.waitFor before asserting.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DaoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The vintage page loads through its VintageDetailsViewModel: the vintage by its id from the
 * server, kept in the database, with its highlights and critics sections; a local user vintage opens
 * its vintage.
 */
@RunWith(RobolectricTestRunner.class)
public class WinePageSectionsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Reads a row's text by view id; findViewById returns null for an id the row lacks, so a
     * missing view fails the test with a NullPointerException rather than a wrong value.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void highlightsThenCriticsThenAwardsAreShownUnderTheWine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1002L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        // The page is ready once three entries are loaded, which matches the three rows at
        // positions 2 to 4 checked below.
        ServerRule.waitFor(() -> page.criticItems.size() == 3);
        // Asserts that the fetched vintage was persisted, not only shown.
        assertEquals("Hillside Chardonnay 2020", DaoProvider.getVintageDao().load(1002L).getName());
        assertEquals("Hillside Chardonnay 2020", page.nameView.getText().toString());
        RecyclerView list = page.sectionsView;
        assertEquals(View.VISIBLE, list.getVisibility());
        // The RecyclerView creates and binds child views only after measure and layout, so
        // getChildAt would return null without these two calls; the 2000 px height leaves room for
        // positions 0 to 4.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The highlights section's own list, under its title.
        assertEquals("Highlights", ((TextView) list.getChildAt(0)).getText().toString());
        // Position 1 is itself a RecyclerView that holds the highlight rows, so its first child is
        // the first highlight.
        RecyclerView highlights = (RecyclerView) list.getChildAt(1);
        View highlight = highlights.getChildAt(0);
        assertEquals("Among the top 5% of Chardonnay", text(highlight, R.id.title));
        assertEquals("In its region", text(highlight, R.id.subtitle));
        // The server sends the award first; critics come first on the page.
        View critic = list.getChildAt(2);
        assertEquals("92/100", text(critic, R.id.critic_points));
        assertEquals("Ana Ruiz", text(critic, R.id.critic_reviewer));
        // The second critic row carries a star rating: 4 of 5 stars, compared within 0.01 because
        // the rating is a float.
        View stars = list.getChildAt(3).findViewById(R.id.critic_rating_stars);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(4f, ((RatingBar) stars).getRating(), 0.01);
        assertEquals(5, ((RatingBar) stars).getNumStars());
        // The award row reuses the critic row's view ids, with the medal in the points field and
        // the score and year in the reviewer field.
        View award = list.getChildAt(4);
        assertEquals("Gold medal", text(award, R.id.critic_points));
        assertEquals("Score 95, 2022", text(award, R.id.critic_reviewer));
        assertEquals("Pacific Wine Fair, Spring", text(award, R.id.critic_competition));
    }

    @Test
    public void aLocalUserVintageOpensItsVintage() throws Exception {
        UserVintage userVintage = new UserVintage();
        userVintage.setVintage_id(1002L);
        // The local id is read only after the insert, so the intent carries the id under which the
        // row was stored.
        DaoProvider.getUserVintageDao().insert(userVintage);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        // Both conditions are needed because the vintage is reached through the user vintage, so
        // the name can arrive after the critic entries.
        ServerRule.waitFor(() -> page.criticItems.size() == 3 && page.nameView.getText().length() > 0);
        // The view model exposes the user vintage and the vintage it points to as two separate
        // LiveData values.
        assertEquals(userVintage.getLocal_id(), page.viewModel.userVintageData.getValue().getLocal_id());
        assertEquals(1002L, (long) page.viewModel.vintageData.getValue().getId());
        assertEquals("Hillside Chardonnay 2020", page.nameView.getText().toString());
    }
}
