package app.api;

import network.ApiResponse;

/**
 * Receives the result of an ApiCall on the main thread.
 */
public interface RegionDetailCallback<T> {

    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
