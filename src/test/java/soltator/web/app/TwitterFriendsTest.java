/*
 * Covers the Twitter friends screen in two ways. It is opened from FindFriendsActivity, and it
 * closes with a zero follow count when no Twitter sign-in happens. It also builds its list, title
 * and invite tweet from friends assigned directly to the screen. JUnit wraps each test in the
 * ServerRule field.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltator.CoreApplication;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.TwitterFriendsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Twitter friends list through the Twitter sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TwitterFriendsTest {

    /**
     * JUnit applies this rule around every test method in this class.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void findFriendsTwitterEntryOpensTheListWhichClosesWhenSignInFails() {
        // The "TwitterSearch" extra makes FindFriendsActivity start TwitterFriendsActivity during
        // setup, so the started intent can be read without any click.
        Intent find = new Intent(RuntimeEnvironment.getApplication(), FindFriendsActivity.class).putExtra("TwitterSearch", true);
        FindFriendsActivity findFriends = Robolectric.buildActivity(FindFriendsActivity.class, find).setup().get();
        Intent opened = shadowOf(findFriends).getNextStartedActivity();
        assertEquals(TwitterFriendsActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the captured intent gives the friends screen exactly the extras that
        // FindFriendsActivity sent.
        ActivityController<TwitterFriendsActivity> controller = Robolectric.buildActivity(TwitterFriendsActivity.class, opened).setup();
        TwitterFriendsActivity screen = controller.get();
        // Nobody can sign in to Twitter here: the screen closes, reporting nobody followed.
        assertTrue(screen.isFinishing());
        // The result code and intent are read after destroy. The shadow still reports the result
        // that was set before finishing.
        controller.pause().stop().destroy();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("tw_followed_count", -1));
        // The zero is also stored in preferences under TWITTER_FOLLOWED_COUNT. The default of -1
        // tells "never written" apart from a stored zero.
        assertEquals(0, CoreApplication.app.prefs().getInt("TWITTER_FOLLOWED_COUNT", -1));
    }

    @Test
    public void firstVisitFollowsPublicFriendsAndTheInviteTweetFailureIsShown() {
        // The saved user name and SEO slug both appear in the expected invite tweet below.
        CoreApplication.app.prefs().edit().putString("twitter_user_name", "anna_w").putString("user_seo", "anna-w").apply();
        try (ActivityController<TwitterFriendsActivity> controller = Robolectric.buildActivity(TwitterFriendsActivity.class).setup()) {
            TwitterFriendsActivity screen = controller.get();
            // Friends are assigned directly and populateFriendsList is called by hand, so no
            // friends fetch takes place. Friend 3 with "all" is followed, and friend 2 with
            // "authorized" is not, so followedIds holds only 3. The title still counts both
            // friends.
            screen.friends = new ArrayList<>(Arrays.asList(FacebookFriendsTest.friend(3, "Carla", "all"), FacebookFriendsTest.friend(2, "Ben", "authorized")));
            screen.populateFriendsList();
            assertEquals(List.of(3L), new ArrayList<>(screen.followedIds));
            assertEquals("You have 2 friends on Twitter using the app", screen.titleView.getText().toString());
            assertEquals("Follow me on the app: anna_w http://www.winesocial.example/users/anna-w", screen.tweetText);
            // Sections B and C with one friend each.
            assertEquals(4, screen.friendsAdapter.getCount());

            // Twitter is out of reach: the invite tweet fails and says so.
            screen.onClick(screen.findViewById(R.id.sendinviteparent));
            // Idling the main looper runs the work posted by the click, so the failure toast
            // exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        }
    }
}
