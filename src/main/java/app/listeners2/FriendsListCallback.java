/*
 * Handles the friends-list request for FriendsListActivity. A successful response is shown and
 * sets whether more friends may exist. A network failure or an error status switches the view
 * flipper to child 3.
 */
package app.listeners2;

import com.soltator.activities.FriendsListActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

public class FriendsListCallback implements retrofit2.Callback<List<UserBackend>> {
    public final FriendsListActivity activity;

    public FriendsListCallback(FriendsListActivity friendsListActivity) {
        this.activity = friendsListActivity;
    }

    @Override
    public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable throwable) {
        this.activity.viewFlipper.setDisplayedChild(3);
    }

    @Override
    public void onResponse(retrofit2.Call<List<UserBackend>> call, retrofit2.Response<List<UserBackend>> response) {
        if (response.isSuccessful()) {
            List<UserBackend> friends = response.body();
            FriendsListActivity friendsListActivity = this.activity;
            boolean hasMore = false;
            // Entry count decides the flag: 50 or more entries set hasMoreFriends true. For
            // example, 50 gives true and 49 gives false.
            if (friends.size() >= 50) {
                hasMore = true;
            }
            friendsListActivity.hasMoreFriends = hasMore;
            FriendsListActivity.showFriends(this.activity, friends, true);
            return;
        }
        this.activity.viewFlipper.setDisplayedChild(3);
    }
}
