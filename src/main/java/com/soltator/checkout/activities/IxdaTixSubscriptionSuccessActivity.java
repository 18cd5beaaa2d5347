package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;

/**
 * Welcome to the wine club, shown once the server took the subscription; done closes it.
 */
public class IxdaTixSubscriptionSuccessActivity extends BaseActivity {
    /** How the screen is started: on its own, above the join flow it ends. */
    public static final int launchFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_subscription_success);
        findViewById(R.id.done).setOnClickListener(v -> supportFinishAfterTransition());
    }
}
