package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ToggleButton;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import api.ApiClient;
import app.melveno.FollowToggleClickListener;

/** A follow request made offline waits in WorkManager and reaches the server once online. */
@RunWith(RobolectricTestRunner.class)
public class QueuedWorkTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static ToggleButton requestButtonFor(long userId, UserVisibility visibility) {
        Application app = RuntimeEnvironment.getApplication();
        UserRelationship relationship = new UserRelationship();
        relationship.setFollow_requested(false);
        relationship.setIs_followed_by_me(false);
        relationship.setIgnored_my_follow_request(false);
        ToggleButton request = new ToggleButton(app);
        request.setOnClickListener(new FollowToggleClickListener(request, userId, relationship, visibility, new ToggleButton(app)));
        return request;
    }

    @Test
    public void followRequestMadeOfflineIsSentWhenOnline() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // Ben authorizes his followers: Anna's tap asks him.
        ToggleButton request = requestButtonFor(2, UserVisibility.authorized);
        request.performClick();
        assertTrue(request.isChecked());
        assertEquals(View.VISIBLE, request.getVisibility());
        Thread.sleep(500);
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(SendFriendActionWorker.class.getName()).get();
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertEquals(0, serverRule.server.table("follow_requests").size());

        // Back online: WorkManager hears of the validated network and runs the queued work.
        shadowOf(cm).setActiveNetworkInfo(online);
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> serverRule.server.table("follow_requests").size() == 1);
        assertEquals(2, serverRule.server.table("follow_requests").get(0).getAsJsonObject().get("to").getAsLong());
    }

    @Test
    public void signedOutTapOpensTheWayInAndQueuesNothing() throws Exception {
        ApiClient.clear(null);
        ToggleButton request = requestButtonFor(2, UserVisibility.authorized);
        request.performClick();
        // The button's own flip is undone.
        assertTrue(!request.isChecked());
        assertEquals("com.soltator.activities.WhyNotRegisterActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(SendFriendActionWorker.class.getName()).get().isEmpty());
    }
}
