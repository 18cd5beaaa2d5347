/*
 * Follows or unfollows a user once a dispatched action succeeds. It flips is_followed_by_me on the
 * relationship and saves it, refreshes the two toggles and queues FOLLOW or UNFOLLOW. It keeps the
 * optional statistics' follower count in step and finally notifies the callback.
 */
package app.melveno;

import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.workers.SendFriendActionWorker;

import analytics.Analytics;

import app.navigation.ActionDispatcher;

import session.SessionManager;

public final class FollowedSuccessCallback implements ActionDispatcher.ActionCallback {
    public final ToggleButton toggleButton;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton toggleButton2;
    public final UserStatistics stats;
    public final FriendsHelper.FriendsCallback callback;

    public FollowedSuccessCallback(ToggleButton toggleButton, Long userId, UserRelationship relationship, UserVisibility visibility, ToggleButton toggleButton2, UserStatistics stats, FriendsHelper.FriendsCallback callback) {
        this.toggleButton = toggleButton;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.toggleButton2 = toggleButton2;
        this.stats = stats;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        ToggleButton toggleButton = this.toggleButton;
        Long userId = this.userId;
        UserRelationship relationship = this.relationship;
        UserVisibility visibility = this.visibility;
        ToggleButton toggleButton2 = this.toggleButton2;
        UserStatistics stats = this.stats;
        FriendsHelper.FriendsCallback callback = this.callback;
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW;
        // Logged out: prompt for login, revert the toggle and skip the completion callback.
        if (!SessionManager.isLoggedIn()) {
            SessionManager.promptLogin();
            toggleButton.setChecked(!toggleButton.isChecked());
        } else if (userId != null && relationship != null) {
            relationship.setIs_followed_by_me(!relationship.getIs_followed_by_me());
            // Save failures are caught and dropped, so the flipped flag, the UI refresh and the
            // queued action go ahead even if the row was not written.
            try {
                relationship.update();
            } catch (Exception e) {
            }
            // The UI is refreshed from the relationship after the flip, with the first toggle
            // passed before the second.
            FriendsHelper.updateFollowUi(userId, visibility, relationship, toggleButton, toggleButton2);
            if (relationship.getIs_followed_by_me()) {
                Analytics.getInstance().track(analyticsEvent, "Action", "Follow");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.FOLLOW);
                // Statistics are optional; when present, the follower count goes up by one, so 12
                // becomes 13, and is saved, again ignoring save errors.
                if (stats != null) {
                    stats.setFollowers_count(stats.getFollowers_count() + 1);
                    try {
                        stats.update();
                    } catch (Exception e2) {
                    }
                }
            } else {
                Analytics.getInstance().track(analyticsEvent, "Action", "Unfollow");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.UNFOLLOW);
                // Mirror of the follow case: the count goes down by one and is saved.
                if (stats != null) {
                    stats.setFollowers_count(stats.getFollowers_count() - 1);
                    try {
                        stats.update();
                    } catch (Exception e3) {
                    }
                }
            }
            // Reached only on the logged-in path with both a user id and a relationship.
            callback.onComplete();
        }
    }
}
