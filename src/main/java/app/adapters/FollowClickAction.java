package app.adapters;

import android.view.View;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.SendFriendActionWorker;

import analytics.Analytics;
import app.navigation.ActionDispatcher;
import session.SessionManager;
import soltator.web.app.R;

/**
 * A follow button of a FriendsAdapter2 row: unfollows a followed user, follows a public one and
 * sends a request to one who authorizes followers. A user who allows no followers is left alone.
 */
public final class FollowClickAction implements ActionDispatcher.ActionCallback {
    public final FriendsAdapter2 adapter;
    public final View view;
    public final int kind;

    public FollowClickAction(FriendsAdapter2 adapter, View view, int kind) {
        this.adapter = adapter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (!SessionManager.isLoggedIn()) {
            SessionManager.promptLogin();
            return;
        }
        UserBackend user = adapter.users.get((Integer) view.getTag(R.id.position));
        if (user.relationship == null) {
            user.relationship = new UserRelationship();
        }
        UserRelationship relationship = user.relationship;
        SendFriendActionWorker.Action action;
        if (Boolean.TRUE.equals(relationship.getIs_followed_by_me())) {
            relationship.setIs_followed_by_me(false);
            action = SendFriendActionWorker.Action.UNFOLLOW;
        } else if (UserVisibility.all.equals(user.getVisibility())) {
            relationship.setIs_followed_by_me(true);
            action = SendFriendActionWorker.Action.FOLLOWING;
        } else if (UserVisibility.authorized.equals(user.getVisibility())) {
            relationship.setFollow_requested(true);
            action = SendFriendActionWorker.Action.REQUESTED;
        } else {
            return;
        }
        Analytics.getInstance().track(Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW, "Action", action.value);
        SendFriendActionWorker.enqueue(user.getId(), action);
        adapter.notifyDataSetChanged();
    }
}
