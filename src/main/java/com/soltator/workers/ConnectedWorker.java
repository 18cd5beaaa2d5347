/*
 * Base class for background jobs that need the network. Subclasses implement send(), and doWork
 * turns its outcome into a WorkManager result: true succeeds, false fails for good, and an
 * IOException asks for a retry. The static helpers build one-time requests that wait for a
 * connected network. They enqueue these either as plain work or as unique named work, and the
 * unique overloads first unwrap a policy holder to its ExistingWorkPolicy.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;

import java.io.IOException;

import workpolicy.ExistingWorkMode;
import workqueue.UniqueWorkPolicy;

/**
 * Work that needs the network: queued to run once a connection is there, and retried when the
 * call fails on the way.
 */
public abstract class ConnectedWorker extends Worker {

    public ConnectedWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Makes the worker's REST call; false when the service refused it. */
    public abstract boolean send() throws IOException;

    @Override
    public Result doWork() {
        try {
            // A false answer ends the work as failed, so WorkManager does not run it again.
            return send() ? Result.success() : Result.failure();
        } catch (IOException e) {
            // An IOException means no usable answer came back, so retry lets WorkManager run the
            // job again later with backoff.
            return Result.retry();
        }
    }

    public static OneTimeWorkRequest request(Data data, Class<? extends ListenableWorker> worker) {
        // The job is held until a connected network exists, so it never starts while the device is
        // offline.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        return new OneTimeWorkRequest.Builder(worker).setConstraints(constraints).setInputData(data).build();
    }

    public static void enqueue(String name, Data data, Class<? extends ListenableWorker> worker, ExistingWorkPolicy policy) {
        // The policy decides what happens when work of this name is already queued: REPLACE
        // cancels the waiting work, and APPEND_OR_REPLACE queues behind it.
        WorkManager.getInstance(CoreApplication.instance).enqueueUniqueWork(name, policy, request(data, worker));
    }

    /**
     * This overload and the next only hand on the holder's policy field.
     */
    public static void enqueueUnique(String name, Data data, Class<? extends ListenableWorker> worker, UniqueWorkPolicy policy) {
        enqueue(name, data, worker, policy.policy);
    }

    public static void enqueueUnique(String name, Data data, Class<? extends ListenableWorker> worker, ExistingWorkMode policy) {
        enqueue(name, data, worker, policy.policy);
    }

    public static void enqueue(Data data, Class<? extends ListenableWorker> worker) {
        // No name is given, so each call adds an independent request, even with identical data.
        WorkManager.getInstance(CoreApplication.instance).enqueue(request(data, worker));
    }
}
