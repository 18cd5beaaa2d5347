package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.fragments.AchievementsFragment;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.marketsection.fragments.DislikeFragment;
import com.soltator.marketsection.fragments.LikeFragment;
import com.soltator.marketsection.fragments.TriedFragment;

import app.merchandising.RegionBrowserClickListener;
import app.merchandising.StyleAdapter;
import app.merchandising.StyleBrowserClickListener;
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
    /** Whether the pager turns its pages by itself. */
    public static boolean AUTO_SCROLL_ENABLED;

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
        // Achievements are kept for styles only.
        findViewById(R.id.fourthRadio).setVisibility(objectType == ObjectTypeId.STYLE ? android.view.View.VISIBLE : android.view.View.GONE);
        RadioGroup tabs = findViewById(R.id.tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        if (savedInstanceState == null) {
            tabs.check(R.id.firstRadio);
        }
    }

    private void showTab(int checkedId) {
        Fragment fragment;
        if (checkedId == R.id.fourthRadio) {
            fragment = AchievementsFragment.newInstance(null, userId);
        } else {
            fragment = checkedId == R.id.secondRadio ? new DislikeFragment()
                    : checkedId == R.id.thirdRadio ? new TriedFragment() : new LikeFragment();
            Bundle args = new Bundle();
            args.putSerializable("object_type_id", objectType);
            args.putLong("arg_user_id", userId);
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.pager, fragment).commitNow();
        // Styles and regions can be browsed in full; grapes have no browser.
        android.view.View seeAll = findViewById(R.id.see_all);
        seeAll.setVisibility(objectType == ObjectTypeId.GRAPE || !(fragment instanceof BaseUPPFragment)
                ? android.view.View.GONE : android.view.View.VISIBLE);
        if (fragment instanceof BaseUPPFragment) {
            StyleAdapter adapter = ((BaseUPPFragment) fragment).adapter;
            seeAll.setOnClickListener(objectType == ObjectTypeId.REGION
                    ? new RegionBrowserClickListener(adapter) : new StyleBrowserClickListener(adapter));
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

    /** Shows the liked, disliked or tried items of the kind. */
    public void showItems(ObjectTypeId kind) {
        objectType = kind;
        showTab(((RadioGroup) findViewById(R.id.tabs)).getCheckedRadioButtonId());
    }
}
