/*
 * Sets the settings title and puts the settings fragment in place as the whole content.
 */
package com.soltator.settings;

import android.os.Bundle;

import com.soltator.activities.BaseFragmentActivity;

/**
 * The account settings screen: hosts the settings fragment (UserRolesSettings).
 */
public class SettingsActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(soltator.web.app.R.string.settings);
        // After a recreation the fragment manager brings back the existing fragment, so replacing
        // it again would only rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new UserRolesSettings())
                    .commit();
        }
    }
}
