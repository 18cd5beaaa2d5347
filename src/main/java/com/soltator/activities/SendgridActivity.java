package com.soltator.activities;

import android.os.Bundle;

import app.dispatch2.SwitchRunnable;

/**
 * Opens the links of the app's emails: the email service's tracking link is resolved to the page
 * it redirects to, which the app then opens (SwitchRunnable case 3).
 */
public class SendgridActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect is read over the network, so off the main thread.
        new Thread(new SwitchRunnable(this, getIntent(), 3)).start();
    }
}
