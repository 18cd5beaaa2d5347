/*
 * Exercises the comment screen reached from a home feed card: posting, editing, mentions, likes
 * and the likers list. Each is checked against the test server's tables and the local statistics
 * store. openCarlasReviewFromTheFeed signs in, follows user 3 and clicks activity 900 in the feed,
 * returning the intent the main screen records so each test builds that screen itself. Two tests
 * instead open the comment screen directly with an activity_id extra, one with the network cut.
 * aliases() reads the users the mention popup offers, in order.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.LikesActivity;
import com.soltator.activities.MainActivity;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.jsonModels.BasicUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import api.ApiClient;
import app.navigation.MentionPopup;
import database.DaoProvider;
import session.SessionManager;

/** A feed card opens its comments; a comment reaches the server and shows; a like toggles. */
@RunWith(RobolectricTestRunner.class)
public class CommentFeedTest {

    /**
     * A new rule per test instance gives each test its own server tables.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** Anna, who follows Carla, taps Carla's review (activity 900) in her home feed; returns what it starts. */
    static Intent openCarlasReviewFromTheFeed(ServerRule rule) throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // The follow from user 1 to user 3 is what brings user 3's activity 900 into the signed-in
        // user's home feed.
        rule.server.table("relationships").add(JsonParser.parseString("{\"from\": 1, \"to\": 3}"));
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup()) {
            HomeFeedFragment feed = (HomeFeedFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The feed loads asynchronously, so activity 900 must be in it before its position can
            // be looked up.
            ServerRule.waitFor(() -> HomeFeedTest.activityIds(feed).contains(900L));
            // The position is the index of the first item with id 900; get() would throw if none
            // existed, which the wait above rules out.
            int position = feed.adapter.getItems().indexOf(feed.adapter.getItems().stream().filter(i -> i.id == 900L).findFirst().get());
            // findViewHolderForAdapterPosition returns a holder only for a laid-out position, and
            // clicking its itemView plays the part of tapping the card.
            feed.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
            // The start is recorded on the main activity, not carried out.
            return shadowOf(main.get()).getNextStartedActivity();
        }
    }

    @Test
    public void cardOpensCommentsWhereACommentIsPostedAndTheActivityLiked() throws Exception {
        Intent opened = openCarlasReviewFromTheFeed(rule);
        assertEquals(CommentFeedActivity.class.getName(), opened.getComponent().getClassName());

        try (ActivityController<CommentFeedActivity> controller = Robolectric.buildActivity(CommentFeedActivity.class, opened).setup()) {
            CommentFeedActivity screen = controller.get();
            // The note is asserted right after setup, before waiting on any load.
            assertEquals("Cherry and forest floor.", ((TextView) screen.findViewById(R.id.activity_note)).getText().toString());

            // The screen's own loads are answered first, so the list they bring can't replace the posted comment.
            ServerRule.waitFor(() -> rule.server.received.contains("GET /api/activities/900/comments")
                    && rule.server.received.contains("GET /api/activities/900/likes")
                    && ApiClient.getInstance().httpClient.dispatcher().runningCallsCount() == 0);

            // Blank text sends nothing.
            screen.commentInput.setText("   ");
            // Three spaces count as blank; the single stored comment checked later proves nothing
            // was sent here.
            screen.findViewById(R.id.post_comment).performClick();
            // "@" starts a mention in the input.
            screen.commentInput.setText("");
            // The mention button inserts @ and gives the input focus, so typing continues the
            // mention.
            screen.findViewById(R.id.mention_button).performClick();
            assertEquals("@", screen.commentInput.getText().toString());
            assertTrue(screen.commentInput.hasFocus());
            screen.commentInput.setText("Lovely pick!");
            screen.findViewById(R.id.post_comment).performClick();
            // Posting adds the comment to the screen's adapter, and the server table is checked
            // once that row appears.
            ServerRule.waitFor(() -> screen.adapter.getItemCount() == 1);
            assertEquals(1, rule.server.table("comments").size());
            JsonObject stored = rule.server.table("comments").get(0).getAsJsonObject();
            assertEquals("Lovely pick!", stored.get("comment").getAsString());
            assertEquals(900L, stored.get("activity_id").getAsLong());
            // The input is cleared after a successful post.
            assertEquals("", screen.commentInput.getText().toString());
            // The feed's stored counts follow.
            assertEquals(1, (int) DaoProvider.getActivityStatisticsDao().load(900L).getComments_count());

            // Her own comment is edited in place.
            screen.onCommentSelected(screen.adapter.comments.get(0));
            // Selecting the user's own comment puts the screen in edit mode, so the next post
            // updates that comment instead of adding one; the table still holding one row proves
            // it.
            screen.commentInput.setText("Lovely pick, Carla!");
            screen.findViewById(R.id.post_comment).performClick();
            ServerRule.waitFor(() -> "Lovely pick, Carla!".equals(screen.adapter.comments.get(0).comment));
            assertEquals(1, rule.server.table("comments").size());
            assertEquals("Lovely pick, Carla!", rule.server.table("comments").get(0).getAsJsonObject().get("comment").getAsString());

            // Like, then take it back.
            screen.likeButton.performClick();
            // The text is asserted right after the click, before any server call completes.
            assertEquals("You liked it", ((TextView) screen.findViewById(R.id.likes_text_view)).getText().toString());
            ServerRule.networkValidated();
            ServerRule.waitFor(() -> rule.server.table("likes").size() == 1);
            // The local likes_count follows the server's like.
            assertEquals(1, (int) DaoProvider.getActivityStatisticsDao().load(900L).getLikes_count());
            screen.likeButton.performClick();
            ServerRule.waitFor(() -> rule.server.table("likes").size() == 0);
            // Unliking removes the server row and unchecks the button.
            assertFalse(screen.likeButton.isChecked());
        }
    }

    @Test
    public void aTypedMentionOffersTheConversationFirstAndPutsThePickedUserInTheComment() throws Exception {
        // Carl and Carlotta use the app too; Carlotta commented on Carla's review.
        rule.add("users", "{\"id\": 60, \"alias\": \"Carl\", \"visibility\": \"all\"}", "{\"id\": 61, \"alias\": \"Carlotta\", \"visibility\": \"all\"}");
        // A comment by user 61 on activity 900 makes that user part of the conversation.
        rule.add("comments", "{\"id\": 5001, \"activity_id\": 900, \"user_id\": 61, \"comment\": \"So good!\"}");
        Intent opened = openCarlasReviewFromTheFeed(rule);
        try (ActivityController<CommentFeedActivity> controller = Robolectric.buildActivity(CommentFeedActivity.class, opened).setup()) {
            CommentFeedActivity screen = controller.get();
            // The single existing comment appearing marks the screen as loaded.
            ServerRule.waitFor(() -> screen.adapter.getItemCount() == 1);
            MentionPopup popup = screen.mentionSearchHandler.popup;
            // Appending to the Editable triggers the same text watchers as typing.
            screen.commentInput.getText().append("Thanks @carl");
            // The lowercase query matches all three aliases, so the search ignores case.
            ServerRule.waitFor(() -> popup.adapter != null && popup.adapter.getCount() == 3);
            // The author and the one who commented come first.
            assertEquals(List.of("Carla", "Carlotta", "Carl"), aliases(popup));
            // A name nobody has offers nobody.
            screen.commentInput.getText().append("z");
            ServerRule.waitFor(() -> !popup.popupWindow.b());
            Editable input = screen.commentInput.getText();
            // Replacing the trailing z with o turns the query into carlo, which only user 61
            // matches.
            input.replace(input.length() - 1, input.length(), "o");
            ServerRule.waitFor(() -> popup.popupWindow.b() && popup.adapter.getCount() == 1);
            // getView builds the offered row with a throwaway parent, and clicking it inserts the
            // pick.
            popup.adapter.getView(0, null, new FrameLayout(screen)).performClick();
            // The typed @carl... query is replaced by the full alias plus a trailing space, ready
            // for more text.
            assertEquals("Thanks @Carlotta ", screen.commentInput.getText().toString());
            // One socket, opened with the conversation's users, took every search.
            assertEquals(List.of("WS /api/ws/users/search?context_user_ids=3%2C61"), rule.server.received.stream().filter(call -> call.startsWith("WS ")).collect(Collectors.toList()));
        }
    }

    /**
     * Collects the alias of each offered user in adapter order; every item must be a BasicUser or
     * the cast throws.
     */
    static List<String> aliases(MentionPopup popup) {
        List<String> aliases = new ArrayList<>();
        for (int i = 0; i < popup.adapter.getCount(); i++) {
            aliases.add(((BasicUser) popup.adapter.getItem(i)).alias);
        }
        return aliases;
    }

    @Test
    public void offlineCommentShowsTheToastAndSendsNothing() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 900L);
        try (ActivityController<CommentFeedActivity> controller = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup()) {
            CommentFeedActivity screen = controller.get();
            // The network is cut after setup, so only the post meets the offline check.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            screen.commentInput.setText("Lovely pick!");
            screen.findViewById(R.id.post_comment).performClick();
            assertEquals(screen.getString(R.string.not_online_message), ShadowToast.getTextOfLatestToast());
            // The fixed pause gives a stray request time to reach the server, so the empty table
            // shows absence only within that window.
            Thread.sleep(300);
            assertEquals(0, rule.server.table("comments").size());
            // The typed text stays in the input so it can be sent later.
            assertEquals("Lovely pick!", screen.commentInput.getText().toString());
        }
    }

    @Test
    public void likesListOpensOtherLikersButNotYourself() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Two likes on activity 900: one from user 3 and one from the signed-in user 1.
        rule.server.table("likes").add(JsonParser.parseString("{\"from\": 3, \"to\": 900}"));
        rule.server.table("likes").add(JsonParser.parseString("{\"from\": 1, \"to\": 900}"));
        // The comment screen names who liked it; a name opens that user.
        Intent comments = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 900L);
        try (ActivityController<CommentFeedActivity> controller = Robolectric.buildActivity(CommentFeedActivity.class, comments).setup()) {
            CommentFeedActivity screen = controller.get();
            TextView likesLine = screen.findViewById(R.id.likes_text_view);
            ServerRule.waitFor(() -> likesLine.getVisibility() == View.VISIBLE);
            // The signed-in user shows as You, after the other liker.
            assertEquals("Carla & You liked it", likesLine.getText().toString());
            ((Spanned) likesLine.getText()).getSpans(0, likesLine.length(), ClickableSpan.class)[0].onClick(likesLine);
            // The first clickable span is the other liker's name, and it opens that user's profile
            // with arg_user_id 3.
            assertEquals(3L, shadowOf(screen).getNextStartedActivity().getLongExtra("arg_user_id", 0));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikesActivity.class).putExtra("activity_id", 900L);
        try (ActivityController<LikesActivity> controller = Robolectric.buildActivity(LikesActivity.class, intent).setup()) {
            LikesActivity screen = controller.get();
            // The adapter exists only once the likes load, and both likers must be listed.
            ServerRule.waitFor(() -> screen.likesListView.getAdapter() != null && screen.likesListView.getAdapter().getCount() == 2);
            // Position 1 is the signed-in user's own row, so clicking it starts nothing.
            screen.likesListView.performItemClick(null, 1, 1);
            assertNull(shadowOf(screen).getNextStartedActivity());
            // Position 0 is user 3, which opens the profile screen.
            screen.likesListView.performItemClick(null, 0, 0);
            Intent profile = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.soltator.profile.UserProfileActivity", profile.getComponent().getClassName());
            assertEquals(3L, profile.getLongExtra("arg_user_id", 0));
        }
    }
}
