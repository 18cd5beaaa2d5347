// Stand-in for the Stripe SDK's card setup screen. Payments are not available in this build: the
// screen shows nothing and hands the setup intent's id straight back to its caller.
package com.stripe.android;

import android.app.Activity;
import android.os.Bundle;

public class CardSetupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
