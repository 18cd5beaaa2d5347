package com.soltator.activities;

import android.os.Bundle;

import app.dispatch2.SwitchRunnable;

/**
 * Opens the links of the app's emails: the email service's tracking link is resolved to the page
 * it redirects to, which the app then opens (SwitchRunnable case 3).
 */
public class SendgridActivity extends BaseActivity {
    /** The email service's tracking link; only addresses under it are fetched. */
    public static String trackingUrl = System.getProperty("soltator.tracking.url", "https://email.winecellar.example/ls/click");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect is read over the network, so off the main thread.
        new Thread(new SwitchRunnable(this, getIntent(), 3)).start();
    }
}
