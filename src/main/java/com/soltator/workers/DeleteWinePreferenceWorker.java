package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;

import java.io.IOException;

import api.ApiClient;
import repository.WineStyleRepository;

/**
 * Removes one of the user's wine preferences (a style, grape, region ... liked or not) on the
 * server.
 */
public class DeleteWinePreferenceWorker extends ConnectedWorker {

    public DeleteWinePreferenceWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Takes the preference off this device now and off the server once online. */
    public static void enqueue(UserWinePreference preference, ExistingWorkPolicy policy) {
        WineStyleRepository.removeUserPreference(ObjectTypeId.values()[preference.getObjectTypeId().intValue()], preference.getObjectId());
        Data data = new Data.Builder().putLong("object_type_id", preference.getObjectTypeId()).putLong("object_id", preference.getObjectId()).build();
        enqueue("DeleteWinePreferenceWorker", data, DeleteWinePreferenceWorker.class, policy);
    }

    @Override
    public boolean send() throws IOException {
        Data data = getInputData();
        int code = ApiClient.getInstance().getService().deleteWinePreference(ApiClient.getUserId(), data.getLong("object_type_id", 0), data.getLong("object_id", 0)).execute().raw().code();
        return code < 300 || code == 404;
    }
}
