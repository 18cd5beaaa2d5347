package app.callbacks;

import com.soltator.activities.FindFriendsActivity;

/** Hands a settled search query to the find-friends list. */
public class QueryCallback {
    public final FindFriendsActivity activity;

    public QueryCallback(FindFriendsActivity activity) {
        this.activity = activity;
    }

    public void onQuery(String query, boolean hasEmptyMessage) {
        if (!activity.isFinishing() && activity.friendsFragment != null) {
            activity.friendsFragment.onQueryTextChange(query);
        }
    }
}
