package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import app.pages.BandsAdapter;
import regions.RegionGrapesView;
import sections.SectionController;

/**
 * The page of a style, region or grape (extra "object_id", else it closes) on the shared detail
 * screen, with the bands of its wines below.
 */
public abstract class PageDetailBaseActivity extends PreferenceProfileDetailBaseActivity {
    public SectionController sectionController;
    public RegionGrapesView grapesView;
    public BandsAdapter bandsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        sectionController = new SectionController(this);
        grapesView = findViewById(R.id.grapes_view);
        bandsAdapter = new BandsAdapter();
    }

    /** The band list's scroll position, kept when its band is replaced. */
    public Parcelable getSectionState() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findViewById(R.id.bands)).getLayoutManager();
        return layoutManager == null ? null : layoutManager.onSaveInstanceState();
    }
}
