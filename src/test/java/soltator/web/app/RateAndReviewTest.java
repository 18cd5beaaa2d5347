/*
 * Robolectric tests that drive the wine review screens against a local REST server. Before each
 * test, setUp starts the server, points the API client at it, logs in and stores user id 1;
 * tearDown stops the server afterwards. The main test follows one review from search, through the
 * wine page and the review screen, to saving it. It then checks the server rows, the local
 * database and the wine page, and reopens the review to check it is prefilled. The other tests
 * open the review screen directly for vintage 1002 or check the cellar note counter.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.soltator.MyApplication;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.MyCellarNoteActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.fragments.MentionsFragment;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.network.ApiConfig;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class RateAndReviewTest {
    RestServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        // The base URLs are assigned before ApiClient.reset and login, so both calls run with the
        // client already pointing at this server.
        ApiClient.baseUrl = server.start();
        ApiConfig.socketBaseUrl = server.socketBase;
        ApiClient.reset();
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the server is stopped after every test and each
        // test starts with a new one from setUp.
        server.stop();
    }

    @Test
    public void writtenReviewIsOnTheServerAndOnTheWinePage() throws Exception {
        // The wine found by the profile checklist's search.
        com.soltator.activities.SearchWineActivity search = SearchWinesTest.open();
        // The search text must give exactly one result; the next wait checks for that before row 0
        // is tapped.
        search.searchView.setText("hillside 2020");
        ServerRule.waitFor(() -> search.fragment.wineAdapter != null && search.fragment.wineAdapter.getItemCount() == 1);
        SearchWinesTest.row(search.fragment.wineList, 0).performClick();
        // Robolectric records the intent the row click fired but does not start the screen, so the
        // details activity is built from that recorded intent.
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        LabelPhotos.idleUntil(() -> page.nameView.getText().length() > 0);
        assertEquals("Hillside Chardonnay 2020", page.nameView.getText().toString());
        // Before any review the wine page shows the empty rating text; after the save it must read
        // "4.3 from 1 rating".
        assertEquals("No ratings yet", page.ratingView.getText().toString());

        page.findViewById(R.id.rate_button).performClick();
        Intent reviewIntent = shadowOf(page).getNextStartedActivity();
        // The intent from the rate button is kept in reviewIntent because it is needed again later
        // to hand the result back to the wine page.
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, reviewIntent).setup().get();
        // Waits until the review's view model holds the vintage, and only then sets the rating.
        LabelPhotos.idleUntil(() -> activity.fragment.reviewViewModel.vintage.getValue() != null);
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4.3f);
        // A rating of 4.3 on the bar is shown with one decimal as "4.3".
        assertEquals("4.3", ((TextView) activity.findViewById(R.id.rating_text)).getText().toString());
        EditText notes = activity.findViewById(R.id.notes);
        notes.setText("Lemon and butter for ");
        // The cursor is put at the end of the note, so "@Be" is appended after it and starts the
        // mention query that fills the list the next wait checks.
        notes.setSelection(notes.length());
        notes.getText().append("@Be");
        MentionsFragment mentions = activity.fragment.mentionsFragment;
        LabelPhotos.idleUntil(() -> mentions.adapter.getItemCount() > 0);
        mentions.binding.mentionsRecyclerView.getChildAt(0).performClick();
        // Picking the first suggestion replaces "@Be" with the full mention plus a trailing space;
        // the note saved later has no trailing space.
        assertEquals("Lemon and butter for @Ben ", notes.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // "Lemon and butter for " is 21 characters, so the four-character mention spans 21 to 25,
        // and exactly one colour span must cover it; the looper is idled first.
        assertEquals(1, notes.getText().getSpans(21, 25, android.text.style.ForegroundColorSpan.class).length);
        // The place row offers the user's recent place; a tap picks it.
        androidx.recyclerview.widget.RecyclerView actions = activity.findViewById(R.id.review_actions);
        // Waits for recent places to reach the actions adapter, then idles the looper so the row
        // views exist before child 0 is read.
        LabelPhotos.idleUntil(() -> !activity.actionsFragment.adapter.recentPlaces.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Corner Wine Shop", ((TextView) actions.getChildAt(0)).getText().toString());
        actions.getChildAt(0).performClick();
        // The flavours panel offers the wine's flavours; the one picked goes with the review.
        ((ChipGroup) activity.findViewById(R.id.sticky_chips)).findViewById(R.id.chip_flavours).performClick();
        ChipGroup flavours = activity.findViewById(R.id.flavor_chips);
        LabelPhotos.idleUntil(() -> flavours.getChildCount() == 4);
        assertEquals("lemon", ((TextView) flavours.getChildAt(0)).getText().toString());
        flavours.getChildAt(0).performClick();
        activity.binding.saveButton.performClick();
        // Saving finishes the screen with RESULT_OK; the following wait polls until the server's
        // user_vintage row for 1002 has a place.
        LabelPhotos.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LabelPhotos.idleUntil(() -> server.find("user_vintages", "vintage_id", "1002").has("place"));
        assertEquals("Corner Wine Shop", server.find("user_vintages", "vintage_id", "1002").getAsJsonObject("place").get("name").getAsString());

        JsonObject review = server.find("reviews", "vintage_id", "1002");
        assertNotNull(review);
        // The review row must hold the rating, the note without its trailing space, the single
        // picked flavour id and user id 1.
        assertEquals(4.3, review.get("rating").getAsDouble(), 0.01);
        assertEquals("Lemon and butter for @Ben", review.get("note").getAsString());
        assertEquals("[1]", review.get("flavor_ids").toString());
        assertEquals(1L, review.get("user_id").getAsLong());
        // The local UserVintage for 1002 must carry the server's user_vintage id and must link to
        // a local review carrying the server review's id.
        UserVintage mine = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(1002L)).unique();
        assertEquals(server.find("user_vintages", "vintage_id", "1002").get("id").getAsLong(), (long) mine.getId());
        assertEquals(review.get("id").getAsLong(), (long) mine.getLocal_review().getId());
        // The rating counts in the user's row of the wine's style (Californian Chardonnay).
        assertEquals(4.3f, DaoProvider.getUserWineStyleDao().queryBuilder().where(
                com.soltator.databasemanager.vivinomodels.UserWineStyleDao.Properties.Style_id.eq(8L)).unique().getRatings_average(), 0.01f);

        // The result is handed to the wine page by hand with the saved intent; the page then lists
        // the new review and updates its rating text.
        shadowOf(page).receiveResult(reviewIntent, Activity.RESULT_OK, null);
        LabelPhotos.idleUntil(() -> AllReviewsTest.reviewItems(page).getChildCount() > 0);
        android.view.View row = AllReviewsTest.reviewItems(page).getChildAt(0);
        assertEquals("Lemon and butter for @Ben", ((TextView) row.findViewById(R.id.review)).getText().toString());
        assertEquals("4.3", ((TextView) row.findViewById(R.id.rating)).getText().toString());
        assertEquals("4.3 from 1 rating", page.ratingView.getText().toString());

        // Rated before: the review opens on the user's stars, note and flavour.
        page.findViewById(R.id.rate_button).performClick();
        // Reopening the same wine must show the saved stars, note and checked chip; the wait for
        // four chips comes first so the chip check sees the loaded list.
        DecimalReviewActivity again = Robolectric.buildActivity(DecimalReviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ChipGroup picked = again.findViewById(R.id.flavor_chips);
        LabelPhotos.idleUntil(() -> picked.getChildCount() == 4);
        assertEquals(4.3f, ((RatingBar) again.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertEquals("Lemon and butter for @Ben", ((EditText) again.findViewById(R.id.notes)).getText().toString());
        assertTrue(((com.google.android.material.chip.Chip) picked.getChildAt(0)).isChecked());
        // A flavour unpicked by mistake and picked again goes once.
        picked.getChildAt(0).performClick();
        picked.getChildAt(0).performClick();
        again.binding.saveButton.performClick();
        LabelPhotos.idleUntil(again::isFinishing);
        assertEquals("[1]", server.find("reviews", "vintage_id", "1002").get("flavor_ids").toString());
    }

    @Test
    public void noRatingIsNotSaved() throws Exception {
        // The review screen is opened directly with VINTAGE_ID 1002, without going through the
        // wine page.
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        // Saving with no rating set shows the toast once the looper runs, keeps the screen open
        // and writes no review row.
        activity.binding.saveButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.please_rate_the_wine), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(server.find("reviews", "vintage_id", "1002"));
    }

    /** At a phone's size the screen settles, the note taking the height left under the rating and flavours. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void atAPhonesSizeTheNoteTakesTheHeightLeft() {
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        // Idling the main looper lets the layout settle before any heights are read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText notes = activity.findViewById(R.id.notes);
        // Space left = review_content height − nested_content height − the note's top margin; at
        // this size it must exceed 100 px and equal the note's real height.
        int left = activity.findViewById(R.id.review_content).getHeight() - activity.findViewById(R.id.nested_content).getHeight()
                - ((android.view.ViewGroup.MarginLayoutParams) notes.getLayoutParams()).topMargin;
        assertTrue(left > 100);
        assertEquals(left, notes.getHeight());
    }

    @Test
    public void cellarNoteCounterCountsDownAndIgnoresBlankText() {
        // A local UserVintage for user 1 is inserted so the note screen can be opened by its local
        // id.
        UserVintage wine = new UserVintage();
        wine.setUser_id(1L);
        DaoProvider.getUserVintageDao().insert(wine);
        Intent intent = new Intent(app, MyCellarNoteActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", wine.getLocal_id());
        MyCellarNoteActivity activity = Robolectric.buildActivity(MyCellarNoteActivity.class, intent).setup().get();
        activity.noteText.setText("ab ");
        // The counter counts down from 500: "ab " has three characters including the trailing
        // space, so 500 − 3 = 497, while all-blank text counts as zero and leaves 500.
        assertEquals("497 characters left", activity.charactersLeftText.getText().toString());
        activity.noteText.setText("   ");
        assertEquals("500 characters left", activity.charactersLeftText.getText().toString());
    }

    @Test
    public void pickedFlavourChipIsKeptAndAFixedReviewKeepsItsChoice() {
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        ChipGroup sticky = activity.findViewById(R.id.sticky_chips);
        ChipGroup header = activity.findViewById(R.id.header_chips);

        sticky.findViewById(R.id.chip_flavours).performClick();
        // Checking a chip in the sticky group also checks the same id in the header group.
        assertEquals(R.id.chip_flavours, sticky.getCheckedChipId());
        assertEquals(R.id.chip_flavours, header.getCheckedChipId());

        // A review that may not be changed keeps the header's choice.
        activity.fragment.editable = false;
        sticky.findViewById(R.id.chip_mention).performClick();
        assertEquals(R.id.chip_flavours, sticky.getCheckedChipId());
        assertEquals(R.id.chip_flavours, header.getCheckedChipId());
    }

    @Test
    public void mentionChipOpensTheMentionPanelAndTypesAnAt() {
        Intent intent = new Intent(app, DecimalReviewActivity.class).putExtra("VINTAGE_ID", 1002L);
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        ChipGroup sticky = activity.findViewById(R.id.sticky_chips);
        EditText notes = activity.findViewById(R.id.notes);

        // Checking the mention chip types "@" into the empty note, mirrors the check in the
        // header, shows the mention list and hint, hides the rating panel and sets the motion
        // layout's end state to collapsed.
        sticky.findViewById(R.id.chip_mention).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@", notes.getText().toString());
        assertEquals(R.id.chip_mention, ((ChipGroup) activity.findViewById(R.id.header_chips)).getCheckedChipId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mention_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mention_hint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rating_panel).getVisibility());
        assertEquals(R.id.state_collapsed, ((MotionLayout) activity.findViewById(R.id.review_motion_layout)).getEndState());

        // Leaving the chip hides the mention panel; checking it again types no second '@'.
        sticky.findViewById(R.id.chip_flavours).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mention_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flavor_chips).getVisibility());
        sticky.findViewById(R.id.chip_mention).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@", notes.getText().toString());
    }
}
