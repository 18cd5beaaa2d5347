package com.soltator.activities;

/**
 * Opens the links of the app's emails: the email service's tracking link is resolved to the page
 * it redirects to, which the app then opens (SwitchRunnable case 3).
 */
public class SendgridActivity extends BaseActivity {
    public static final int requestCode = 0;
}
