package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.soltator.jsonModels.SignalInput;

import java.io.IOException;

import api.ApiClient;

/**
 * Sends a signal ("signal", as JSON) to the service.
 */
public class SendSignalWorker extends ConnectedWorker {

    public SendSignalWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(SignalInput signal) {
        // One queue, so the signals reach the service in the order they were given.
        enqueue("queue_signal", new Data.Builder().putString("signal", new Gson().toJson(signal)).build(), SendSignalWorker.class, ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    public static void send(SignalInput signal) {
        enqueue(signal);
    }

    @Override
    public boolean send() throws IOException {
        SignalInput signal = new Gson().fromJson(getInputData().getString("signal"), SignalInput.class);
        return ApiClient.getInstance().getService().sendSignal(signal).execute().isSuccessful();
    }
}
