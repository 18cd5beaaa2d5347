/*
 * Shows a member's new box selection from the "wine_club_subscription_info" extra and closes when
 * that extra is missing. The done button hands RESULT_OK back to the caller before finishing.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import app.ui.listeners.MultiActionClickListener;

/**
 * A member's new box selection after the previous one could not be sent (extras "wine_club_id",
 * "wine_club_subscription_info"); accepting it hands back RESULT_OK, so the subscription page
 * reloads.
 */
public class IxdaTixManagementPreviewActivity extends BaseActivity {
    public IxdaTix club;
    public IxdaTixSubscriptionInfo subscriptionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptionInfo = (IxdaTixSubscriptionInfo) getIntent().getSerializableExtra("wine_club_subscription_info");
        // Without subscription info the screen closes before any layout is set.
        if (subscriptionInfo == null) {
            supportFinishAfterTransition();
            return;
        }
        setContentView(R.layout.activity_wine_club_management_preview);
        club = new IxdaTix();
        // Only the id is filled in, and a missing extra gives 0.
        club.id = getIntent().getLongExtra("wine_club_id", 0);
        ((TextView) findViewById(R.id.title)).setText(R.string.see_your_new_selection);
        findViewById(R.id.contact_support).setOnClickListener(new MultiActionClickListener(this, 1));
        findViewById(R.id.done).setOnClickListener(v -> {
            // The result is set before finishing, since a result set afterwards would not reach
            // the caller.
            setResult(Activity.RESULT_OK);
            supportFinishAfterTransition();
        });
    }
}
