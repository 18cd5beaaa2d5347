// Stand-in for Twitter Kit's login client. Twitter sign-in is not available in this build: every
// login answers with an error, as a cancelled login would.
package twitter;

import android.app.Activity;
import android.content.Intent;

import auth.ApiError;
import auth.ResultCallback;

public class TwitterLoginHelper {

    public void authorize(Activity activity, ResultCallback<?> callback) {
        callback.onError(new ApiError("Twitter login is not available"));
    }

    public void login(Activity activity, ResultCallback<?> callback) {
        authorize(activity, callback);
    }

    public void start(Activity activity, dl.b_2<?> callback) {
        callback.a(new d9.b0_2("Twitter login is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
