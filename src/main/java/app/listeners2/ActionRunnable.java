/*
 * Runnable whose integer kind picks its action when run: kind 0 logs that no valid article was
 * returned, and every other kind, including the shared DEFAULT built with 1, disables background
 * sync.
 */
package app.listeners2;

import com.soltator.CoreApplication;

import app.sync.BackgroundSyncManager;

public final class ActionRunnable implements Runnable {
    public static final ActionRunnable DEFAULT = new ActionRunnable(1);
    public final int kind;

    public ActionRunnable(int n) {
        this.kind = n;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                BackgroundSyncManager.getInstance().setEnabled(false);
                break;
            }
            case 0: {
                // No editorial article could be loaded
                CoreApplication.logMessage("No valid article was returned - perhaps the article conditions are not met ?");
            }
        }
    }
}
