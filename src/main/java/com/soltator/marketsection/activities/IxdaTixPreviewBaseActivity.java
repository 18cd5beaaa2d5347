package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.jsonModels.IxdaTix;
import app.ui.listeners.ChangeImageAndTextRunnable;
import app.ui.listeners.DispatchingClickListener;

import app.callbacks.MultiListener;
import app.checkout.ListAnimationHelper;
import soltator.web.app.R;

/**
 * Preview of the wine club's first box (extra "wine_club"): the club, the chosen price tier
 * (option) and continue to the order summary; without a club it closes.
 */
public class IxdaTixPreviewBaseActivity extends BaseActivity {
    public Binding binding;
    public IxdaTix ixdaTix;
    public long clubId;
    public int selectedTierIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ixdaTix = (IxdaTix) getIntent().getSerializableExtra("wine_club");
        if (ixdaTix == null) {
            supportFinishAfterTransition();
            return;
        }
        clubId = ixdaTix.id;
        setContentView(R.layout.activity_wine_club_preview);
        binding = new Binding(findViewById(R.id.image_view), findViewById(R.id.text_view), findViewById(R.id.tier_text));
        ListAnimationHelper.bindPriceOptions(findViewById(R.id.price_tiers), ixdaTix.options, selectedTierIndex, new MultiListener(this, 0)::onPriceTierSelected);
        binding.textView.setText(ixdaTix.name);
        findViewById(R.id.continue_button).setOnClickListener(new DispatchingClickListener(this, 2));
        updateSelectedTier();
    }

    /** The box pictures of the first, the second and any further tier. */
    public static final int[] TIER_IMAGES = {R.drawable.wine_club_tier_1, R.drawable.wine_club_tier_2, R.drawable.wine_club_tier_3};

    /** Shows the bottles of the tier at selectedTierIndex, and its box in the picture. */
    public void updateSelectedTier() {
        if (ixdaTix.options != null && selectedTierIndex >= 0 && selectedTierIndex < ixdaTix.options.size()) {
            binding.tierText.setText(getString(R.string.wine_club_option_bottles, ixdaTix.options.get(selectedTierIndex).bottleCount));
            binding.imageView.post(new ChangeImageAndTextRunnable(this, TIER_IMAGES[Math.min(selectedTierIndex, TIER_IMAGES.length - 1)], false, null));
        }
    }

    /** Goes on to the order summary with the chosen tier. */
    public void onContinueClicked() {
        Intent intent = new Intent(this, IxdaTixOrderSummaryActivity.class);
        intent.putExtra("wine_club_id", clubId);
        intent.putExtra("selected_wine_club_option_index", selectedTierIndex);
        startActivityForResult(intent, IxdaTixOrderSummaryActivity.REQUEST_CODE);
    }

    /** Joined: the preview ends under the welcome screen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IxdaTixOrderSummaryActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public static class Binding {
        public final ImageView imageView;
        public final TextView textView;
        public final TextView tierText;

        public Binding(ImageView imageView, TextView textView, TextView tierText) {
            this.imageView = imageView;
            this.textView = textView;
            this.tierText = tierText;
        }
    }
}
