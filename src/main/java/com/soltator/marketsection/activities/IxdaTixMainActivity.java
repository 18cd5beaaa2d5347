/*
 * Shows the wine club named by the "wine_club" extra, with its selling points, a taste-profile
 * fragment, and join and taste-profile buttons. Joining opens the presentation for result under
 * REQUEST_CODE. Only when that returns RESULT_OK does onActivityResult open the first box preview,
 * which gets the same club both as its id and as the whole object.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.marketsection.fragments.IxdaTixFAQTasteProfileFragment;

import app.merchandising.IxdaTixPreviewAdapter;
import app.ui.listeners.MultiActionClickListener;
import ixdatix.IxdaTixSignupSection;
import soltator.web.app.R;

/**
 * The wine club's page, opened from the market's club banner with the club ("wine_club") and
 * whether to add the campaign's selling point ("show_usp_campaign"); without a club it closes.
 * Joining goes through the presentation (for result) on to the first box's preview.
 */
public class IxdaTixMainActivity extends BaseActivity {
    /**
     * Kept apart from IxdaTixPreviewActivity.REQUEST_CODE (7655), so a result coming back from the
     * preview does not open the preview again.
     */
    public static final int REQUEST_CODE = 7656;
    public IxdaTix ixdaTix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ixdaTix = (IxdaTix) getIntent().getSerializableExtra("wine_club");
        // Finishing and returning stops every later line from running without a club, since each
        // of them reads ixdaTix.
        if (ixdaTix == null) {
            supportFinishAfterTransition();
            return;
        }
        setContentView(R.layout.activity_wine_club_main);
        ((TextView) findViewById(R.id.title)).setText(ixdaTix.name);
        RecyclerView sellingPoints = findViewById(R.id.recycler_view);
        sellingPoints.setAdapter(new IxdaTixPreviewAdapter(getIntent().getBooleanExtra("show_usp_campaign", false), ixdaTix));
        // The club FAQ's "your taste profile".
        Bundle faqArguments = new Bundle();
        // The fragment gets only the club id, under the same key the presentation and the preview
        // use.
        faqArguments.putLong("wine_club_id", ixdaTix.id);
        getSupportFragmentManager().beginTransaction().replace(R.id.taste_profile_container, IxdaTixFAQTasteProfileFragment.class, faqArguments).commit();
        // Started for result so that the presentation's RESULT_OK from its last page reaches
        // onActivityResult below.
        findViewById(R.id.join).setOnClickListener(v -> startActivityForResult(new Intent(this, IxdaTixPresentationActivity.class).putExtra("wine_club_id", ixdaTix.id), REQUEST_CODE));
        findViewById(R.id.taste_profile).setOnClickListener(new MultiActionClickListener(new IxdaTixSignupSection(this, ixdaTix.id, "Wine club"), 4));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, IxdaTixPreviewActivity.class);
            intent.putExtra("wine_club_id", ixdaTix.id);
            // The preview base reads "wine_club" and closes at once without it, so passing the id
            // alone would not be enough.
            intent.putExtra("wine_club", ixdaTix);
            startActivityForResult(intent, IxdaTixPreviewActivity.REQUEST_CODE);
        }
    }
}
