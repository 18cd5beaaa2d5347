// Stand-in for Twitter Kit's login client. Twitter sign-in is not available in this build: every
// login answers with an error, as a cancelled login would.
package twitter;

import android.app.Activity;
import android.content.Intent;

import auth.ApiError;
import auth.ResultCallback;
import auth.TwitterSession;

public class TwitterLoginHelper {

    public void authorize(Activity activity, ResultCallback<TwitterSession> callback) {
        callback.onError(new ApiError("Twitter login is not available"));
    }

    public void login(Activity activity, ResultCallback<TwitterSession> callback) {
        authorize(activity, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
