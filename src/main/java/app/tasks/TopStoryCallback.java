package app.tasks;

import app.adapters.TopStoryAdapter;

/**
 * Told when the user opens one of the feed's top stories.
 */
public interface TopStoryCallback extends TopStoryAdapter.TopStoryListener {
    void onStoryOpened();
}
