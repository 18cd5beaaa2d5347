/*
 * Follows or unfollows a friend record once a dispatched action succeeds. It flips the friend's
 * following flag, refreshes the two toggles, queues the matching friend action and adjusts the
 * follower count. Last, it notifies the caller's callback.
 */
package app.melveno;

import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.workers.SendFriendActionWorker;

import analytics.Analytics;

import app.navigation.ActionDispatcher;

import session.SessionManager;

public final class FollowRequestSuccessCallback implements ActionDispatcher.ActionCallback {
    public final ToggleButton toggleButton;
    public final Long userId;
    public final UsersFbFriends usersFbFriend;
    public final ToggleButton toggleButton2;
    public final FriendsHelper.FriendsCallback callback;

    public FollowRequestSuccessCallback(ToggleButton toggleButton, Long userId, UsersFbFriends usersFbFriend, ToggleButton toggleButton2, FriendsHelper.FriendsCallback callback) {
        this.toggleButton = toggleButton;
        this.userId = userId;
        this.usersFbFriend = usersFbFriend;
        this.toggleButton2 = toggleButton2;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        ToggleButton toggleButton = this.toggleButton;
        Long userId = this.userId;
        UsersFbFriends usersFbFriend = this.usersFbFriend;
        ToggleButton toggleButton2 = this.toggleButton2;
        FriendsHelper.FriendsCallback callback = this.callback;
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW;
        // Logged out: prompt for login and revert the toggle; the completion callback is not
        // called on this path.
        if (!SessionManager.isLoggedIn()) {
            SessionManager.promptLogin();
            toggleButton.setChecked(!toggleButton.isChecked());
        } else if (userId != null) {
            // The friend record itself is flipped first, so both the relationship built next and
            // any later click see the new state.
            usersFbFriend.setIs_following(!usersFbFriend.getIs_following());
            UserRelationship userRelationship = new UserRelationship();
            userRelationship.setFollow_requested(RequestStatusType.pending.equals(usersFbFriend.getRequest_status()));
            userRelationship.setIs_followed_by_me(usersFbFriend.getIs_following());
            FriendsHelper.updateFollowUi(userId, usersFbFriend.getVisibility(), userRelationship, toggleButton, toggleButton2);
            if (userRelationship.getIs_followed_by_me()) {
                Analytics.getInstance().track(analyticsEvent, "Action", "Follow");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.FOLLOW);
                // A null count becomes 1 on follow; otherwise it grows by one, so 4 becomes 5.
                usersFbFriend.setNo_of_followers(usersFbFriend.getNo_of_followers() != null ? usersFbFriend.getNo_of_followers().intValue() + 1 : 1);
            } else {
                Analytics.getInstance().track(analyticsEvent, "Action", "Unfollow");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.UNFOLLOW);
                // A null count becomes 0 on unfollow; otherwise it drops by one.
                usersFbFriend.setNo_of_followers(usersFbFriend.getNo_of_followers() != null ? usersFbFriend.getNo_of_followers().intValue() - 1 : 0);
            }
            // Reached only on the logged-in path with a user id, after the model, UI and queued
            // action are done.
            callback.onComplete();
        }
    }
}
