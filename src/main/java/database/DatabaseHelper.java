package database;

import androidx.work.WorkManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.DaoSession;

import api.ApiClient;

/**
 * The local database and the state kept beside it, as a logout drops them.
 */
public class DatabaseHelper {

    public static DaoSession getSession() {
        return DaoProvider.database();
    }

    /** Deletes the rows of every table: the user's wines, scans and reviews and what was fetched for them. */
    public static void clearUserData() {
        DaoProvider.deleteAll(getSession());
    }

    /** Forgets the signed-in user's token and account. */
    public static void clearSessions() {
        ApiClient.clear(null);
    }

    /** Forgets the rows loaded into memory so far. */
    public static void clearCaches() {
        DaoProvider.clearCache();
    }

    /** Drops work still queued for the server (wines to send, friend actions ...), which was the old user's. */
    public static void clearQueues() {
        WorkManager.getInstance(CoreApplication.instance).cancelAllWork();
    }
}
