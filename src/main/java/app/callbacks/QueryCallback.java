package app.callbacks;

import com.soltator.activities.FindFriendsActivity;

import app.dispatch2.SwitchRunnable;

/** Hands a settled search query to the find-friends list (SwitchRunnable case 2). */
public class QueryCallback {
    public final FindFriendsActivity activity;

    public QueryCallback(FindFriendsActivity activity) {
        this.activity = activity;
    }

    public void onQuery(String query, boolean hasEmptyMessage) {
        activity.runOnUiThread(new SwitchRunnable(activity, query, 2));
    }
}
