package app.listeners;

import com.soltator.restmanager.vivinomodels.UserBackend;

/** A screen listing friends: hears that a user row was picked and that invites went out. */
public interface UserSelectionListener {
    void onFriendSelected(UserBackend user);

    void onInvitesSent();
}
