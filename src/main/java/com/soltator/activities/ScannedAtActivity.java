/*
 * Extends the offline place picker. The inherited onCreate shows the stored places first; then the
 * user's places are fetched, stored and the list redrawn.
 */
package com.soltator.activities;

import android.os.Bundle;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PlaceBackend;

import java.util.List;

import api.ApiClient;
import app.navigation.PlaceCacheHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The scanned-at screen when online: the user's places are fetched from the server first.
 */
public class ScannedAtActivity extends ScannedAtOfflineActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiClient.getInstance().getService().getUserOfflinePlaces(CoreApplication.getUserId()).enqueue(new Callback<List<PlaceBackend>>() {
            @Override
            public void onResponse(Call<List<PlaceBackend>> call, Response<List<PlaceBackend>> response) {
                // An error reply, an empty body or a closing screen changes nothing, and the
                // stored list stays as shown.
                if (response.isSuccessful() && response.body() != null && !isFinishing()) {
                    for (PlaceBackend place : response.body()) {
                        PlaceCacheHelper.save(place, false);
                    }
                    showPlaces();
                }
            }

            @Override
            public void onFailure(Call<List<PlaceBackend>> call, Throwable t) {
            }
        });
    }
}
