// Stand-in for Twitter Kit's StatusesService. Twitter is not reachable in this build: a status
// update fails with an IOException, on the main thread.
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusesService {
    public Call<Object> update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude,
            Double longitude, String placeId, Boolean displayCoordinates, Boolean trimUser, String mediaIds) {
        // Every argument is ignored, and the request is a GET with no body rather than Twitter
        // Kit's form POST.
        return new FailedCall(new Request.Builder().url("https://api.twitter.com/1.1/statuses/update.json").build());
    }

    static final class FailedCall implements Call<Object> {
        private final Request request;
        private boolean executed;
        private boolean canceled;

        FailedCall(Request request) {
            this.request = request;
        }

        private IOException failure() {
            return new IOException("Twitter is not available in this build");
        }

        /**
         * A repeat call just fails again here, while Retrofit throws IllegalStateException when a
         * call is executed twice.
         */
        @Override
        public Response<Object> execute() throws IOException {
            executed = true;
            throw failure();
        }

        @Override
        public void enqueue(final Callback<Object> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(this, failure()));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<Object> clone() {
            return new FailedCall(request);
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
