/*
 * Enqueues a request for the given user's adventures only while AdventureManager reports them
 * enabled, and hands the response to an AdventuresCallback built on the shared manager instance;
 * otherwise run does nothing.
 */
package app.actions;

import api.ApiClient;
import app.adventures.AdventureManager;
import app.adventures.AdventuresCallback;
import app.callbacks.AdventuresListener;

/**
 * Loads a user's adventures from the server into the manager.
 */
public class LoadAdventuresAction implements Runnable {
    public final long userId;

    public LoadAdventuresAction(long userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        if (AdventureManager.isEnabled()) {
            ApiClient.getInstance().getRestInterface().getUserAdventures(userId)
                    .enqueue(new AdventuresCallback(AdventureManager.getInstance(), new AdventuresListener(null, 0)));
        }
    }
}
