package app.friends;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/** A row holding a friend's follow request; the listener hears when it is answered. */
public class FriendRequestHolder {
    public UsersFbFriends friend;
    public Listener listener;

    public interface Listener {
        void onFriendUpdated();
    }
}
