package app.jobs;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;

/**
 * Sends the place where the user had the wine (the user vintage's scan location) to the server.
 */
public class UpdateScanLocationJob implements Runnable {
    public final UserVintage userVintage;

    public UpdateScanLocationJob(UserVintage userVintage) {
        this.userVintage = userVintage;
    }

    @Override
    public void run() {
        Place place = userVintage.getPlace();
        // A wine not yet on the server sends its place with the wine itself.
        if (userVintage.getId() == null || place == null) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("place_id", place.getId());
        body.put("name", place.getName());
        try {
            ApiClient.getInstance().getService().updateUserVintagePlace(userVintage.getId(), body).execute();
        } catch (IOException e) {
            Log.w("UpdateScanLocationJob", "place not sent", e);
        }
    }
}
