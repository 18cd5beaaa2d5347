package app.api;

import java.io.IOException;

import k10.b_2;
import network.ApiResponse;

/**
 * A call to the REST service, run at once (execute) or in the background (enqueue).
 */
public interface ApiCall<T> extends b_2<T> {

    ApiResponse<T> execute() throws IOException;

    void enqueue(RegionDetailCallback<T> callback);

    void enqueue(retrofit2.Callback<T> callback);

    default void enqueue(k10.d_2<T> callback) {
        P(callback);
    }
}
