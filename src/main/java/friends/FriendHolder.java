package friends;

import com.soltator.databasemanager.vivinomodels.Friend;

/** A row showing a friend; its follow button toggles following. */
public class FriendHolder {
    public Friend friend;
}
