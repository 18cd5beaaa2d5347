// Stand-in for the Facebook SDK's FacebookActivity, the screen its login and share dialogs run in.
// Nobody can sign in to or share on Facebook in this build: it closes at once, cancelled.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
