/*
 * Toggles a pending follow request on a shared UserRelationship once a dispatched action succeeds.
 * It flips follow_requested, refreshes the two toggles and queues either a request or a cancel for
 * the user.
 */
package app.melveno;

import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import analytics.Analytics;

import app.navigation.ActionDispatcher;

import session.SessionManager;

public final class FollowSuccessCallback implements ActionDispatcher.ActionCallback {
    public final ToggleButton toggleButton;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton toggleButton2;

    public FollowSuccessCallback(ToggleButton toggleButton, Long userId, UserRelationship relationship, UserVisibility visibility, ToggleButton toggleButton2) {
        this.toggleButton = toggleButton;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.toggleButton2 = toggleButton2;
    }

    @Override
    public final void onSuccess() {
        ToggleButton toggleButton = this.toggleButton;
        Long userId = this.userId;
        UserRelationship relationship = this.relationship;
        UserVisibility visibility = this.visibility;
        ToggleButton toggleButton2 = this.toggleButton2;
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW;
        // Logged out: prompt for login and flip the toggle back to undo the click.
        if (!SessionManager.isLoggedIn()) {
            SessionManager.promptLogin();
            toggleButton.setChecked(!toggleButton.isChecked());
        } else if (userId != null && relationship != null && !relationship.getIgnored_my_follow_request()) {
            // Mutates the passed relationship in place, so a listener reusing the same object sees
            // the flipped value on its next click. False becomes true and sends REQUESTED; true
            // becomes false and sends UNREQUEST.
            relationship.setFollow_requested(!relationship.getFollow_requested());
            FriendsHelper.updateFollowUi(userId, visibility, relationship, toggleButton2, toggleButton);
            if (relationship.getFollow_requested()) {
                Analytics.getInstance().track(analyticsEvent, "Action", "Request to follow");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.REQUESTED);
            } else {
                Analytics.getInstance().track(analyticsEvent, "Action", "Cancel request");
                SendFriendActionWorker.enqueue(userId, SendFriendActionWorker.FriendAction.UNREQUEST);
            }
        }
    }
}
