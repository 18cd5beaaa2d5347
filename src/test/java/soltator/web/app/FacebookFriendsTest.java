/*
 * Tests the Facebook friends screen: how it is reached from the find-friends screen, the login it
 * asks for without a token, the offline notice, and how a fetched friends list is followed and
 * split into sections. The viewFlipper child index shows the screen's state: 0 just after the
 * login has been started and 2 when offline. The last test sets the friends field directly and
 * calls populateFriendList, skipping the network. It then inspects followedIds, the adapter and
 * the queued follow work.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltator.activities.FacebookFriendsActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.soltator.workers.SendFriendActionWorker;

/** The Facebook friends list asks for user_friends through the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookFriendsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void findFriendsFacebookEntryAsksForFriendsAndACancelledLoginCloses() throws Exception {
        Intent find = new Intent(RuntimeEnvironment.getApplication(), FindFriendsActivity.class).putExtra("FacebookSearch", true);
        FindFriendsActivity findFriends = Robolectric.buildActivity(FindFriendsActivity.class, find).setup().get();
        // With the FacebookSearch extra, the find-friends screen hands over to the Facebook
        // friends screen at once.
        Intent opened = shadowOf(findFriends).getNextStartedActivity();
        assertEquals(FacebookFriendsActivity.class.getName(), opened.getComponent().getClassName());

        try (ActivityController<FacebookFriendsActivity> controller = Robolectric.buildActivity(FacebookFriendsActivity.class, opened).setup()) {
            FacebookFriendsActivity screen = controller.get();
            // No token: a login asks for the friends list with the usual read permissions.
            ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());
            // Checked with containsAll, so extra permissions would still pass.
            assertTrue(login.intent.getStringArrayListExtra("permissions").containsAll(Arrays.asList("user_friends", "public_profile", "email")));
            assertEquals(0, screen.viewFlipper.getDisplayedChild());

            // Nobody can sign in: the stand-in answers cancelled and the screen closes with nobody followed.
            shadowOf(screen).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            // The default of -1 tells a missing extra apart from a real count of 0.
            assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("fb_followed_count", -1));
        }
    }

    @Test
    public void offlineShowsTheNoticeAndRetryStaysOnIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a disconnected Wi-Fi network as the active one, so the screen finds no
        // connection when it starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        try (ActivityController<FacebookFriendsActivity> controller = Robolectric.buildActivity(FacebookFriendsActivity.class).setup()) {
            FacebookFriendsActivity screen = controller.get();
            assertEquals(2, screen.viewFlipper.getDisplayedChild());
            assertEquals(screen.getString(R.string.no_internet_connection), ((TextView) screen.findViewById(R.id.txtErrorMessage)).getText().toString());
            screen.findViewById(R.id.btnRetry).performClick();
            // Retrying while still offline keeps the notice and starts nothing.
            assertEquals(2, screen.viewFlipper.getDisplayedChild());
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        }
    }

    /**
     * Builds a friend with Gson from JSON shaped like a backend user, with the relationship set to
     * neither followed nor requested. The alias and visibility are inserted into the JSON text as
     * given.
     */
    static UserBackend friend(long id, String alias, String visibility) {
        return new Gson().fromJson("{\"id\": " + id + ", \"alias\": \"" + alias + "\", \"visibility\": \"" + visibility + "\", \"relationship\": {\"is_followed_by_me\": false, \"follow_requested\": false}}", UserBackend.class);
    }

    @Test
    public void firstVisitFollowsPublicFriendsOfASmallListInSections() throws Exception {
        try (ActivityController<FacebookFriendsActivity> controller = Robolectric.buildActivity(FacebookFriendsActivity.class).setup()) {
            FacebookFriendsActivity screen = controller.get();
            // Three friends: two with visibility all (ids 3 and 4) and one with authorized (id 2).
            screen.friends = new ArrayList<>(Arrays.asList(friend(3, "Carla", "all"), friend(2, "Ben", "authorized"), friend(4, "Bea", "all")));
            screen.populateFriendList(false);
            // Only the two friends with visibility all are followed. Sorting the ids keeps the
            // check independent of the order in which they were followed.
            assertEquals(Arrays.asList(3L, 4L), screen.followedIds.subList(0, 2).stream().sorted().collect(java.util.stream.Collectors.toList()));
            assertEquals(2, screen.followedIds.size());
            // Sections B (Bea, Ben) and C (Carla), each under its header.
            assertEquals(5, screen.friendsAdapter.getCount());
            assertEquals("B", screen.friendsAdapter.getItem(0));
            assertEquals("C", screen.friendsAdapter.getItem(3));
            shadowOf(Looper.getMainLooper()).idle();
            // Idled so the follow work gets enqueued; two tagged works match the two follows.
            assertEquals(2, WorkManager.getInstance(screen).getWorkInfosByTag(SendFriendActionWorker.class.getName()).get().size());

            // The next visit follows nobody by itself.
            screen.followedIds.clear();
            screen.populateFriendList(false);
            assertEquals(0, screen.followedIds.size());
        }
    }
}
