package app.actions;

import app.navigation.CommentSaver;

/**
 * The signed-in user opened their profile: the session's copy of the user is loaded again.
 */
public class ProfileShownAction implements Runnable {
    @Override
    public void run() {
        CommentSaver.reloadUserData();
    }
}
