package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.IxdaTix;

import app.merchandising.IxdaTixPreviewAdapter;
import soltator.web.app.R;

/**
 * The wine club's page, opened from the market's club banner with the club ("wine_club") and
 * whether to add the campaign's selling point ("show_usp_campaign"); without a club it closes.
 */
public class IxdaTixMainActivity extends BaseActivity {
    public IxdaTix ixdaTix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ixdaTix = (IxdaTix) getIntent().getSerializableExtra("wine_club");
        if (ixdaTix == null) {
            supportFinishAfterTransition();
            return;
        }
        setContentView(R.layout.activity_wine_club_main);
        ((TextView) findViewById(R.id.title)).setText(ixdaTix.name);
        RecyclerView sellingPoints = findViewById(R.id.recycler_view);
        sellingPoints.setAdapter(new IxdaTixPreviewAdapter(getIntent().getBooleanExtra("show_usp_campaign", false), ixdaTix));
    }
}
