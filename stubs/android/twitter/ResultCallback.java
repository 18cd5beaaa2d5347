// Stand-in for Twitter Kit's Callback: hears how a Twitter request ended. Twitter is not reachable
// in this build, so the stand-ins only ever call onFailure.
package twitter;

import auth.ApiError;

import network.ApiResult;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(ApiResult apiResult);

    public abstract void onFailure(ApiError apiError);
}
