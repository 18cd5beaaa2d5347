/*
 * Callbacks a friends screen receives for row picks, follows, unfollows, count changes, sync
 * requests and sent invites. Each method has a default, so an implementer overrides only what it
 * needs. Every default is empty except onFriendSelected, which forwards to onBackendClick.
 */
package app.listeners;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;

/** A screen listing friends: hears that a user row was picked and that invites went out. */
public interface UserSelectionListener {
    /**
     * An implementer that overrides only onBackendClick also hears friend selections through this
     * default.
     */
    default void onFriendSelected(UserBackend user) {
        onBackendClick(user);
    }

    default void onInvitesSent() {
    }

    /**
     * Empty by default, so unless it is overridden a selected friend goes nowhere.
     */
    default void onBackendClick(UserBackend user) {
    }

    default void onFriendClick(UsersFbFriends friend) {
    }

    default void onFollow(Long friendId) {
    }

    default void onUnfollow(Long friendId) {
    }

    default void onCountChanged(int selectedCount) {
    }

    default void onFollowAllClick(int count) {
    }

    default void onFriendFollowed(Long friendId) {
    }

    default void onFriendUnfollowed(Long friendId) {
    }

    default void onFriendCountChanged(int sentSuggestions) {
    }

    default void onFriendUpdated(UsersFbFriends user) {
    }

    default void onSyncRequested(int friendCount) {
    }

    default void showFollowAllDialog(int count) {
    }
}
