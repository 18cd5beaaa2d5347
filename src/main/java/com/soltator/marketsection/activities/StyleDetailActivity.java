package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.ReviewsByTasteActivity;

/**
 * The page of a style the user has rated wines of; its friends' reviews open from here.
 */
public class StyleDetailActivity extends StylePageDetailActivity {
    public final StyleViewModel viewModel = new StyleViewModel();

    /** The style the page shows. */
    public static class StyleViewModel {
        public long styleId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        viewModel.styleId = objectId;
    }

    /** The reviews of the style's wines kept on this device, under the title (filter: whose, e.g. "friends"). */
    public void showReviews(String title, String filter, long styleId) {
        startActivity(new Intent(this, ReviewsByTasteActivity.class).putExtra("title", title).putExtra("style_id", styleId));
    }
}
