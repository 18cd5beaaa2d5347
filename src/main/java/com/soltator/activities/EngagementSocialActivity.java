package com.soltator.activities;

import android.os.Bundle;

import app.listeners2.TwitterConnectCallback;
import soltator.web.app.R;
import twitter.TwitterLoginHelper;

/**
 * Asks the user to connect their Twitter account, so friends there can be found. The Twitter
 * login's session is sent to the server by TwitterConnectCallback; the screen then closes.
 */
public class EngagementSocialActivity extends EngagementBaseActivity {
    public TwitterLoginHelper twitterLoginHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engagement_social);
        findViewById(R.id.connect_twitter).setOnClickListener(view -> {
            twitterLoginHelper = new TwitterLoginHelper();
            twitterLoginHelper.start(this, new TwitterConnectCallback(this));
        });
        findViewById(R.id.skip).setOnClickListener(view -> finish());
    }

    /** The account was sent to the server, whatever it answered: this step is done. */
    public void onConnectionFinished() {
        setResult(RESULT_OK);
        finish();
    }
}
