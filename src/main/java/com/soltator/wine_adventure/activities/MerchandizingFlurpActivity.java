/*
 * Shows a merchandizing campaign read from the intent. Its headline fills the headline view, the
 * open-article button goes to BandClickListener with 3, and close just finishes. It uses the same
 * activity_flurp layout as FlurpActivity, but here the open-article button stays visible.
 */
package com.soltator.wine_adventure.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import app.market.BandClickListener;
import soltator.web.app.R;

/**
 * A merchandizing campaign's announcement (extra "merchandizing campaign"): its headline, and the
 * button that opens the campaign's article.
 */
public class MerchandizingFlurpActivity extends AppCompatActivity {
    public MerchandizingCampaign merchandizingCampaign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flurp);
        merchandizingCampaign = (MerchandizingCampaign) getIntent().getSerializableExtra("merchandizing campaign");
        // Without the extra, the headline view keeps the layout's own text.
        if (merchandizingCampaign != null) {
            ((TextView) findViewById(R.id.headline)).setText(merchandizingCampaign.headline);
        }
        findViewById(R.id.open_article).setOnClickListener(new BandClickListener(this, 3));
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
