/*
 * Handles "vivinocustomerservice" deep links and then closes at once. An "article" parameter opens
 * that article's notice; without one, a non-empty "section" opens the support pages with default
 * toolbar and browser modes. Any other link just closes the activity.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.navigation.SupportLinks;
import utils.ParseUtils;
import web.BrowserMode;
import web.ToolbarMode;

/**
 * CustomerServiceRedirectActivity handles incoming customer service deep links.
 */
public class CustomerServiceRedirectActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();

        if (data != null && "vivinocustomerservice".equals(data.getScheme())) {
            String articleIdString = data.getQueryParameter("article");

            if (!TextUtils.isEmpty(articleIdString)) {
                try {
                    // Parse failures and errors from showNotice are swallowed, so a bad id just
                    // closes the screen.
                    SupportLinks.showNotice(this, ParseUtils.parseId(data.getQueryParameter("article")));
                } catch (Exception ignored) {
                }
            } else {
                String section = data.getQueryParameter("section");

                if (!TextUtils.isEmpty(section)) {
                    // The section value only decides whether support opens; it is not passed on.
                    SupportLinks.openSupportWithOptions(this, ToolbarMode.DEFAULT, BrowserMode.DEFAULT);
                }
            }
        }

        // Runs in every case, including a missing Uri or another scheme.
        supportFinishAfterTransition();
    }
}
