package com.soltator.activities;

import android.os.Bundle;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PlaceBackend;

import java.util.List;

import api.ApiClient;
import app.navigation.PlaceCacheHelper;
import k10.b_2;
import k10.d_2;
import k10.x_2;

/**
 * The scanned-at screen when online: the user's places are fetched from the server first.
 */
public class ScannedAtActivity extends ScannedAtOfflineActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiClient.getInstance().getService().getUserOfflinePlaces(CoreApplication.getUserId()).P(new d_2<List<PlaceBackend>>() {
            @Override
            public void h(b_2<List<PlaceBackend>> call, x_2<List<PlaceBackend>> response) {
                if (response.a() && response.b != null && !isFinishing()) {
                    for (PlaceBackend place : response.b) {
                        PlaceCacheHelper.save(place, false);
                    }
                    showPlaces();
                }
            }

            @Override
            public void c(b_2<List<PlaceBackend>> call, Throwable t) {
            }
        });
    }
}
