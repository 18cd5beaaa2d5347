/*
 * Shows a merchandizing campaign's headline and pitch, and ends at once when the intent carries no
 * campaign.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import analytics.Analytics;
import soltator.web.app.R;

/**
 * A merchandizing campaign's article (extra "merchandizing campaign"): its headline and pitch.
 */
public class EditorialArticleActivity extends LaunchActivity {
    public static final int REQUEST_CODE = 667;

    public MerchandizingCampaign campaign;
    public String articleId;
    public String articleTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // LaunchActivity's onCreate reads its tracker.
        eventTracker = Analytics.getInstance();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editorial_article);
        campaign = (MerchandizingCampaign) getIntent().getSerializableExtra("merchandizing campaign");
        if (campaign == null) {
            // With no campaign there is nothing to show; return stops the rest of onCreate from
            // binding views.
            finish();
            return;
        }
        // Null when the campaign has no config.
        articleId = campaign.config != null ? campaign.config.campaignId : null;
        articleTitle = campaign.headline;
        ((TextView) findViewById(R.id.headline)).setText(campaign.headline);
        ((TextView) findViewById(R.id.pitch)).setText(campaign.pitch);
    }
}
