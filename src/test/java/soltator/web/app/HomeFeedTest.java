/*
 * Runs the home feed end to end against a seeded test server held by ServerRule: first page,
 * pull-to-refresh, paging to the end, storage in the local database and the top-stories row built
 * from liked ratings. Each test seeds server tables, starts MainActivity directly or through
 * ServerRule.signIn, then polls with ServerRule.waitFor until the fragment's adapter, its refresh
 * spinner or the server's request log reaches the expected state. Refreshes are started by reading
 * SwipeRefreshLayout's private listener field and calling it. activityIds narrows the adapter to
 * rating items, so order checks ignore other rows.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.retrofit.SoltatorGoRestInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import app.adapters.ActivityFeedAdapter;
import app.adapters.TopStoryAdapter;
import app.navigation.ActivityRepository;
import database.DaoProvider;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Gives each test its own server with seeded data; tests reach its tables through rule.server
     * or add rows with rule.add.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Walks the adapter in display order and keeps the ids of items whose object type is
     * user_vintage, so assertions compare rating cards only and other item kinds are skipped.
     */
    static List<Long> activityIds(HomeFeedFragment feed) {
        List<Long> ids = new ArrayList<>();
        for (ActivityItem item : feed.adapter.getItems()) {
            if (item.object_type == com.soltator.databasemanager.othermodels.ActivityObjectType.user_vintage) {
                ids.add(item.id);
            }
        }
        return ids;
    }

    @Test
    public void homeTabShowsFollowedRatingsRefreshesAndKeepsThem() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        rule.server.table("relationships").add(JsonParser.parseString("{\"from\": 1, \"to\": 3}"));

        // try-with-resources closes the controller once checkFeed returns.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup()) {
            checkFeed(controller.get());
        }
    }

    @Test
    public void aSignedInUserSeesEachRatingOnceWithItsAuthor() throws Exception {
        // Dora follows Emil, who rated two wines.
        rule.add("users", "{\"id\": 51, \"email\": \"dora@example.com\", \"password\": \"rose-hip-5\", \"alias\": \"Dora\", \"visibility\": \"all\"}",
                "{\"id\": 52, \"email\": \"emil@example.com\", \"password\": \"oak-barrel-6\", \"alias\": \"Emil\", \"visibility\": \"all\"}");
        rule.add("relationships", "{\"from\": 51, \"to\": 52}");
        rule.add("reviews", "{\"id\": 951, \"user_id\": 52, \"vintage_id\": 1003, \"rating\": 3.5, \"note\": \"Too much oak for me.\"}",
                "{\"id\": 952, \"user_id\": 52, \"vintage_id\": 1000, \"rating\": 4.0, \"note\": \"Lovely with lamb.\"}");
        MainActivity main = ServerRule.signIn("dora@example.com", "rose-hip-5");
        HomeFeedFragment feed = (HomeFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The first page, then the one below it, which is empty: the list is complete.
        ServerRule.waitFor(() -> feed.recyclerView.lastPage);
        // Both ratings appear once each, newest id first: 952 above 951.
        assertEquals(List.of(952L, 951L), activityIds(feed));

        // Dora pulls the list down twice in a row: the second pull waits for the first.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefresh)).onRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefresh)).onRefresh();
        // Three feed requests in all are expected: the first page, the empty page below it and one
        // refresh. A fourth would mean the second pull ran a request of its own instead of waiting
        // for the first. The size check makes sure both cards are back before the order is read.
        ServerRule.waitFor(() -> Collections.frequency(rule.server.received, "GET /api/activities") == 3 && !feed.swipeRefresh.isRefreshing() && activityIds(feed).size() >= 2);
        assertEquals(List.of(952L, 951L), activityIds(feed));
        // The newest card names its author.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1000, 3000);
        // The card is located by id because rows of other kinds may come before it in the adapter.
        int card = 0;
        while (feed.adapter.getItem(card).id != 952L) {
            card++;
        }
        ActivityFeedAdapter.ActivityViewHolder holder = (ActivityFeedAdapter.ActivityViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(card);
        assertEquals("Emil", holder.userName.getText().toString());
        assertEquals("Lovely with lamb.", holder.note.getText().toString());
        // His name opens his profile.
        ((Spanned) holder.userName.getText()).getSpans(0, 4, ClickableSpan.class)[0].onClick(holder.userName);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("com.soltator.profile.UserProfileActivity", profile.getComponent().getClassName());
        assertEquals(52L, profile.getLongExtra("arg_user_id", 0));
    }

    @Test
    public void aPullThatFailsOnTheNetworkDoesNotStopTheNextPull() throws Exception {
        HomeFeedFragment feed = (HomeFeedFragment) ServerRule.signIn("anna@example.com", "grape-juice-1").getSupportFragmentManager().findFragmentById(R.id.main_container);
        ServerRule.waitFor(() -> feed.recyclerView.lastPage && !feed.swipeRefresh.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefresh);

        // Anna pulls while the server can't be reached: the spinner stops.
        SoltatorGoRestInterface service = feed.restService;
        // Nothing is expected to listen on loopback port 1, so the call fails on connecting rather
        // than with an HTTP error response.
        feed.restService = new ApiClient("http://127.0.0.1:1/api/").getService();
        // The spinner is switched on by hand because onRefresh is called directly, not through the
        // layout's own gesture handling.
        feed.swipeRefresh.setRefreshing(true);
        pull.onRefresh();
        ServerRule.waitFor(() -> !feed.swipeRefresh.isRefreshing());

        // Back online, her next pull asks the server again.
        feed.restService = service;
        // Counted just before the pull, so the wait below passes only on a request made after the
        // service was restored.
        int asked = Collections.frequency(rule.server.received, "GET /api/activities");
        pull.onRefresh();
        ServerRule.waitFor(() -> Collections.frequency(rule.server.received, "GET /api/activities") > asked);
    }

    @Test
    public void likedRatingsOfTwoWinesHeadTheNextFeedAsTwoTopStoriesWhoseCardsOpenTheirComments() throws Exception {
        // Anna follows Carla and Ben. Carla's Pinot is liked twice, Ben's Pinot (he has a picture) and Carla's later Cabernet once.
        rule.server.find("users", "id", "2").add("image", JsonParser.parseString("{\"variations\": {\"small_square\": \"" + ApiClient.baseUrl + "ben.png\"}}"));
        rule.server.find("vintages", "id", "1003").add("image", JsonParser.parseString("{\"variations\": {\"small_square\": \"" + ApiClient.baseUrl + "pinot-label.png\"}}"));
        rule.add("relationships", "{\"from\": 1, \"to\": 3}", "{\"from\": 1, \"to\": 2}");
        rule.add("reviews", "{\"id\": 902, \"user_id\": 2, \"vintage_id\": 1003, \"rating\": 4.0}", "{\"id\": 903, \"user_id\": 3, \"vintage_id\": 1000, \"rating\": 4.0}");
        rule.add("likes", "{\"from\": 2, \"to\": 900}", "{\"from\": 1, \"to\": 900}", "{\"from\": 1, \"to\": 902}", "{\"from\": 1, \"to\": 903}");
        // The first session loads and stores the feed; waiting for 900 makes sure it is stored
        // before the second activity reads it.
        HomeFeedFragment first = (HomeFeedFragment) ServerRule.signIn("anna@example.com", "grape-juice-1").getSupportFragmentManager().findFragmentById(R.id.main_container);
        ServerRule.waitFor(() -> activityIds(first).contains(900L));
        // The next time she opens the app, the stored feed's liked wines are on top, a card each, most liked first.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup()) {
            HomeFeedFragment feed = (HomeFeedFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Position 1 becomes the top-stories row once the stored feed has been grouped;
            // waiting on its view type keeps the checks from reading the adapter earlier.
            ServerRule.waitFor(() -> feed.adapter.getItemViewType(1) == ActivityFeedAdapter.ItemType.TOP_STORIES.ordinal());
            feed.recyclerView.measure(0, 0);
            feed.recyclerView.layout(0, 0, 1000, 3000);
            RecyclerView stories = ((ActivityFeedAdapter.TopStoriesViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(1)).stories;
            assertEquals(2, stories.getAdapter().getItemCount());
            TopStoryAdapter.StoryViewHolder pinot = (TopStoryAdapter.StoryViewHolder) stories.findViewHolderForAdapterPosition(0);
            // The card's text is filled in asynchronously, so the holder is polled rather than
            // read at once. The rating chip is compared as text with one decimal.
            ServerRule.waitFor(() -> "Pierres Pinot Noir 2017".equals(pinot.titleView.getText().toString()));
            assertEquals("Carla", pinot.aliasView.getText().toString());
            assertEquals("4.3", pinot.ratingChip.getText().toString());
            assertNotNull(pinot.labelView.getDrawable());
            // The label shown is the wine's own picture.
            ServerRule.waitFor(() -> rule.server.received.contains("GET /api/pinot-label.png"));
            assertNotNull(pinot.userView.getDrawable());
            assertEquals(1, pinot.friendsView.getFriendsCount());
            // Clicking the card opens the comment feed of review 900, the more-liked one, not of
            // review 902 from the same vintage.
            pinot.itemView.performClick();
            Intent comments = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals("com.soltator.activities.CommentFeedActivity", comments.getComponent().getClassName());
            assertEquals(900L, comments.getLongExtra("activity_id", 0));

            // The second story may not be laid out yet. Scrolling to it and laying out the inner
            // list creates its holder.
            stories.scrollToPosition(1);
            stories.measure(0, 0);
            stories.layout(0, 0, 1000, 600);
            TopStoryAdapter.StoryViewHolder cabernet = (TopStoryAdapter.StoryViewHolder) stories.findViewHolderForAdapterPosition(1);
            ServerRule.waitFor(() -> "Hillside Cabernet Sauvignon 2018".equals(cabernet.titleView.getText().toString()));
            assertEquals("4.0", cabernet.ratingChip.getText().toString());
            cabernet.itemView.performClick();
            assertEquals(903L, shadowOf(controller.get()).getNextStartedActivity().getLongExtra("activity_id", 0));
        }
    }

    /**
     * Used by the first test. It waits for review 900, checks the page was stored under the FEED
     * view, adds a newer review on the server and refreshes, then pages past the end.
     */
    void checkFeed(MainActivity main) throws Exception {
        HomeFeedFragment feed = (HomeFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertNotNull(feed);
        ServerRule.waitFor(() -> activityIds(feed).contains(900L));
        // The page is kept in the database under the feed.
        assertEquals(1, ActivityRepository.queryActivities(ViewToActivity.ViewType.FEED, 25).size());
        assertEquals(900L, (long) DaoProvider.getActivityDetailDao().load(900L).getId());

        // Carla rates another wine; pulling the list down brings it in on top.
        JsonObject review = JsonParser.parseString("{\"id\": 901, \"user_id\": 3, \"vintage_id\": 1000, \"rating\": 4.0, \"note\": \"Ripe plum.\"}").getAsJsonObject();
        rule.server.table("reviews").add(review);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefresh)).onRefresh();
        // Waiting for two cards, not just for 901, ensures the old card was kept beside the new
        // one.
        ServerRule.waitFor(() -> activityIds(feed).size() == 2);
        assertEquals(List.of(901L, 900L), activityIds(feed));
        assertEquals(2, ActivityRepository.queryActivities(ViewToActivity.ViewType.FEED, 25).size());

        // The next page starts below the last id: nothing older, so the list is complete.
        assertEquals(900L, feed.lastItemId);
        feed.loadActivities(feed.lastItemId);
        ServerRule.waitFor(() -> feed.recyclerView.lastPage);
        assertEquals(List.of(901L, 900L), activityIds(feed));
    }
}
