// Stand-in for Twitter Kit's Callback as the tweet views use it: hears how a Twitter request ended.
// Twitter is not reachable in this build, so the stand-ins only ever call failure.
package sdkcore;

import apierrors.ApiError;

import apiresults.ApiResult;

public abstract class ResultCallback<T> {
    public abstract void success(ApiResult result);

    public abstract void failure(ApiError error);
}
