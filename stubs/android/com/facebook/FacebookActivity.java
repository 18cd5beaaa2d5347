// Stand-in for the Facebook SDK's FacebookActivity, the screen its login and share dialogs run in.
// Nobody can sign in to or share on Facebook in this build: it closes at once, cancelled. A login
// (asked with permissions) answers as the SDK's login screen does, with its outcome under the
// LoginFragment's result key.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean login = getIntent().hasExtra("permissions");
        setResult(RESULT_CANCELED, login ? new Intent().putExtra("com.facebook.LoginFragment:Result", "CANCEL") : null);
        finish();
    }
}
