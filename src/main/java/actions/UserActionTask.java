package actions;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import friends.FindFriendsAdapter;

import app.navigation.ActionDispatcher;

/**
 * A user action on a friend search result, chosen by kind; kind 9 asks a private user to be
 * followed.
 */
public final class UserActionTask implements ActionDispatcher.ActionCallback {
    public final UserRelationship relationship;
    public final FindFriendsAdapter.ResultEntry entry;
    public final int kind;

    public UserActionTask(UserRelationship relationship, FindFriendsAdapter.ResultEntry entry, int kind) {
        this.relationship = relationship;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (kind == 9) {
            // The request shows as pending at once; the worker sends it when online.
            if (relationship != null) {
                relationship.setFollow_requested(true);
            }
            SendFriendActionWorker.enqueue(entry.getId(), SendFriendActionWorker.Action.REQUESTED);
        }
    }
}
