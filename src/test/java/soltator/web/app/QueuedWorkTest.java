package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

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

/** Background jobs queued while offline run once the device is online again. */
@RunWith(RobolectricTestRunner.class)
public class QueuedWorkTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static int following(long userId) throws Exception {
        return ApiClient.getInstance().getService().getFollowing(userId, 0, 50, null).d().b.size();
    }

    @Test
    public void friendActionQueuedOfflineIsSentWhenOnline() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // Carla's profile is open: a follow makes Anna follow her at once.
        SendFriendActionWorker.enqueue(3, SendFriendActionWorker.FriendAction.FOLLOW);
        Thread.sleep(500);
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(SendFriendActionWorker.class.getName()).get();
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertEquals(0, following(1));

        // Back online: WorkManager hears of the validated network and runs the queued work.
        shadowOf(cm).setActiveNetworkInfo(online);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        }
        ServerRule.waitFor(() -> {
            try {
                return following(1) == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
