package app.friends;

import android.view.ViewGroup;

import friends.FriendHolder;

/** A row holding a friend's follow request; the listener hears when it is answered. */
public class FriendRequestHolder extends FriendHolder {
    public Listener listener;

    public FriendRequestHolder(ViewGroup parent) {
        super(parent);
    }

    public interface Listener {
        void onFriendUpdated();
    }
}
