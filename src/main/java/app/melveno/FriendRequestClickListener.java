/*
 * Holds the values for a friend follow toggle and, on click, passes them to ActionDispatcher
 * inside a FollowRequestSuccessCallback, which does the follow or unfollow.
 */
package app.melveno;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import app.navigation.ActionDispatcher;

public final class FriendRequestClickListener implements View.OnClickListener {
    public final ToggleButton toggleButton;
    public final Long userId;
    /**
     * The same friend record is reused by every click, so its flipped following flag and follower
     * count carry over between clicks.
     */
    public final UsersFbFriends usersFbFriend;
    public final ToggleButton toggleButton2;
    public final FriendsHelper.FriendsCallback callback;

    public FriendRequestClickListener(ToggleButton toggleButton, Long userId, UsersFbFriends usersFbFriend, ToggleButton toggleButton2, FriendsHelper.FriendsCallback callback) {
        this.toggleButton = toggleButton;
        this.userId = userId;
        this.usersFbFriend = usersFbFriend;
        this.toggleButton2 = toggleButton2;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        ToggleButton toggleButton = this.toggleButton;
        Long userId = this.userId;
        UsersFbFriends usersFbFriend = this.usersFbFriend;
        ToggleButton toggleButton2 = this.toggleButton2;
        FriendsHelper.FriendsCallback callback = this.callback;
        // A fresh callback is made for each click, and the clicked view's context is given to the
        // dispatcher.
        ActionDispatcher.dispatch(view.getContext(), new FollowRequestSuccessCallback(toggleButton, userId, usersFbFriend, toggleButton2, callback));
    }
}
