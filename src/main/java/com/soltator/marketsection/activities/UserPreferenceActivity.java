package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.fragments.BaseUPPFragment;

import androidx.viewpager2.widget.ViewPager2;

import app.merchandising.PreferenceTabsAdapter;
import app.merchandising.RegionBrowserClickListener;
import app.merchandising.StyleAdapter;
import app.merchandising.StyleBrowserClickListener;
import app.tasks.BackgroundTaskRunner;
import app.ui.listeners.DispatchingClickListener;
import app.ui.listeners.FallbackActionClickListener;
import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.PreferenceOffsetListener;
import databinding.ActivityUserPreferenceBinding;

import soltator.web.app.R;

/**
 * A user's taste profile for one kind (extra "object_type": styles, regions or grapes): the tabs
 * liked, disliked, tried and, for styles, achievements. Extra "arg_user_id" picks the user, the
 * signed-in one by default.
 */
public class UserPreferenceActivity extends BaseActivity {
    /** Set when the user changed a preference since the screen was opened. */
    public static boolean preferencesChanged;

    public ObjectTypeId objectType;
    public ActivityUserPreferenceBinding binding;
    public long userId;
    /** The kind the styles tab shows. */
    public final ObjectTypeId styles = ObjectTypeId.STYLE;
    /** The kind the regions tab shows. */
    public final ObjectTypeId regions = ObjectTypeId.REGION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_preference);
        binding = new ActivityUserPreferenceBinding(findViewById(android.R.id.content), findViewById(R.id.pager), findViewById(R.id.add_button));
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        if (objectType == null) {
            objectType = ObjectTypeId.STYLE;
        }
        userId = getIntent().getLongExtra("arg_user_id", CoreApplication.getUserId());
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new PreferenceOffsetListener(this));
        // The header's kinds, and the tabs: liked and disliked turn the pager, tried and
        // achievements are the first commit's cases.
        findViewById(R.id.styles).setOnClickListener(new DispatchingClickListener(this, 0));
        findViewById(R.id.regions).setOnClickListener(new app.listeners.DispatchingClickListener(this, 28));
        binding.firstRadio.setOnClickListener(v -> pager().setCurrentItem(tabs().getPosition(PreferenceTabsAdapter.Tab.LIKED)));
        binding.secondRadio.setOnClickListener(v -> pager().setCurrentItem(tabs().getPosition(PreferenceTabsAdapter.Tab.DISLIKED)));
        binding.thirdRadio.setOnClickListener(new MultiActionClickListener(this, 0));
        binding.fourthRadio.setOnClickListener(new FallbackActionClickListener(this, 4));
        pager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        findViewById(R.id.see_all).setOnClickListener(this::browse);
        showItems(objectType);
        // Once laid out, the header's stardust spreads and the lists fade in.
        binding.rootView.post(new BackgroundTaskRunner(this, 19));
    }

    public ViewPager2 pager() {
        return (ViewPager2) binding.pager;
    }

    public PreferenceTabsAdapter tabs() {
        return (PreferenceTabsAdapter) pager().getAdapter();
    }

    /** Checks the page's tab; styles and regions lists can be browsed in full, grapes have no browser. */
    private void showTab(int position) {
        PreferenceTabsAdapter.Tab tab = tabs().tabs.get(position);
        ((RadioGroup) findViewById(R.id.tabs)).check(new int[] {R.id.firstRadio, R.id.secondRadio, R.id.thirdRadio, R.id.fourthRadio}[tab.ordinal()]);
        findViewById(R.id.see_all).setVisibility(objectType == ObjectTypeId.GRAPE || tab == PreferenceTabsAdapter.Tab.ACHIEVEMENTS
                ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** Opens the browser of the kind the shown list holds. */
    private void browse(android.view.View view) {
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseUPPFragment && page.isResumed()) {
                StyleAdapter adapter = ((BaseUPPFragment) page).adapter;
                (objectType == ObjectTypeId.REGION ? new RegionBrowserClickListener(adapter) : new StyleBrowserClickListener(adapter)).onClick(view);
                return;
            }
        }
    }

    /** Fades the toolbar as the header collapses. */
    public void setToolbarAlpha(float alpha) {
        findViewById(R.id.toolbar).setAlpha(alpha);
    }

    /** Picks the kind of the tab with the given id (styles, regions or grapes). */
    public void selectTab(int id) {
        objectType = id == R.id.regions ? ObjectTypeId.REGION : id == R.id.grapes ? ObjectTypeId.GRAPE : ObjectTypeId.STYLE;
    }

    /** Shows the liked, disliked, tried and, for styles, achievements pages of the kind. */
    public void showItems(ObjectTypeId kind) {
        objectType = kind;
        int position = pager().getAdapter() != null ? pager().getCurrentItem() : 0;
        // Achievements are kept for styles only.
        binding.fourthRadio.setVisibility(kind == ObjectTypeId.STYLE ? android.view.View.VISIBLE : android.view.View.GONE);
        pager().setAdapter(new PreferenceTabsAdapter(this, kind, userId));
        pager().setCurrentItem(Math.min(position, tabs().getItemCount() - 1), false);
        showTab(pager().getCurrentItem());
    }
}
