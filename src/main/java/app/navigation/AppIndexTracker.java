package app.navigation;

import com.google.firebase.appindexing.Action;

/**
 * Holds the app-indexing action of the page on screen, so it can be ended when the page stops.
 */
public final class AppIndexTracker {
    public static final AppIndexTracker instance = new AppIndexTracker();

    public Action action;

    public static AppIndexTracker getInstance() {
        return instance;
    }
}
