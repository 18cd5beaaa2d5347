package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import java.util.Collections;
import java.util.List;

import app.pages.BandsAdapter;
import app.ui.listeners.ExploreResultCallback;
import app.navigation.CurrencyHelper;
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
        loadWines();
    }

    /** Asks for the object's wines on the market; ExploreResultCallback shows them as a band. */
    public void loadWines() {
        List<Long> ids = Collections.singletonList(objectId);
        ObjectTypeId type = getObjectType();
        restInterface.exploreUWPP(type == ObjectTypeId.STYLE ? ids : null, null, null, type == ObjectTypeId.GRAPE ? ids : null, null,
                type == ObjectTypeId.REGION ? ids : null, null, null, null, null, null, null, CurrencyHelper.getCurrencyCode(),
                null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null).enqueue(new ExploreResultCallback(this));
    }

    /** The band list's scroll position, kept when its band is replaced. */
    public Parcelable getSectionState() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findViewById(R.id.bands)).getLayoutManager();
        return layoutManager == null ? null : layoutManager.onSaveInstanceState();
    }
}
