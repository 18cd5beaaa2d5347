package app.tasks;

/**
 * Told when the user opens one of the feed's top stories.
 */
public interface TopStoryCallback {
    void onStoryOpened();
}
