/*
 * Asks the server to remove the place saved for a user vintage, blocking the calling thread until
 * the call returns.
 */
package app.jobs;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.IOException;

import api.ApiClient;

/**
 * Removes the place of a user vintage on the server.
 */
public class RemoveScanLocationJob implements Runnable {
    public final UserVintage userVintage;

    public RemoveScanLocationJob(UserVintage userVintage) {
        this.userVintage = userVintage;
    }

    @Override
    public void run() {
        // Without an id the user vintage has no server copy, so there is nothing to remove.
        if (userVintage.getId() == null) {
            return;
        }
        try {
            ApiClient.getInstance().getService().removeUserVintagePlace(userVintage.getId()).execute();
        } catch (IOException e) {
            Log.w("RemoveScanLocationJob", "place not removed", e);
        }
    }
}
