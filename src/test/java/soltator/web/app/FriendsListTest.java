package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.FriendsListActivity;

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
public class FriendsListTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void anotherUsersFollowersComeFromTheServer() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        // Anna follows Carla.
        rule.server.table("relationships").add(com.google.gson.JsonParser.parseString("{\"from\": 1, \"to\": 3}"));

        // As the followers row of Carla's profile opens it.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), FriendsListActivity.class)
                .putExtra("task_name", "get_followers_people").putExtra("userId", 3L);
        try (ActivityController<FriendsListActivity> controller = Robolectric.buildActivity(FriendsListActivity.class, opened).setup()) {
            FriendsListActivity list = controller.get();
            ServerRule.waitFor(() -> list.viewFlipper.getDisplayedChild() == 1);
            list.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.list.layout(0, 0, 1080, 1920);
            // Ben (seeded) and Anna follow Carla.
            assertEquals(2, list.list.getChildCount());
            assertEquals("Anna", String.valueOf(((TextView) list.list.getChildAt(1)).getText()));
            // Two followers are less than a page: no more to load.
            assertEquals(false, list.hasMoreFriends);
        }
    }
}
