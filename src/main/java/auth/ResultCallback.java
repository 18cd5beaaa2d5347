/*
 * Receives a request's outcome, either onSuccess with an ApiResult or onError with an ApiError.
 */
package auth;

import network.ApiResult;

public interface ResultCallback<T> {
    void onSuccess(ApiResult result);

    void onError(ApiError error);
}
