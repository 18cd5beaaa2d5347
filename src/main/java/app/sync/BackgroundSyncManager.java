package app.sync;

import com.soltator.workers.DownloadUserWineDataWorker;

/**
 * Keeps the user's data in step with the server while a user is signed in.
 */
public class BackgroundSyncManager {
    private static final BackgroundSyncManager instance = new BackgroundSyncManager();

    public boolean started;

    public static BackgroundSyncManager getInstance() {
        return instance;
    }

    /** Starts syncing for the user just signed in; a second start does nothing. */
    public synchronized void start() {
        if (!started) {
            started = true;
            DownloadUserWineDataWorker.schedule();
        }
    }

    /** Turned off, a download that waits is dropped and start() may run again. */
    public synchronized void setEnabled(boolean enabled) {
        if (!enabled) {
            started = false;
            androidx.work.WorkManager.getInstance(com.soltator.CoreApplication.instance).cancelUniqueWork("DownloadUserWineDataWorker");
        }
    }
}
