// Stand-in for Google Sign-In's SignInHubActivity, the screen where a Google account is picked.
// There is no Google account on the device in this build: it closes at once, cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
