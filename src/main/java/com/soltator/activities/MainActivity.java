package com.soltator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.soltator.settings.SettingsActivity;

import app.census.CensusTrigger;
import app.checkout.ActionTask;
import app.listeners2.BaseMainActivity;
import app.navigation.CensusManager;
import app.navigation.CensusPresenter;
import app.navigation.SurveyTrigger;
import census.CensusKey;
import l4.p_2;
import navigation.LinkHandler;

import soltator.web.app.R;

/**
 * The main screen: a bar of tabs, opened at the tab the extra show_tab names. Each tab shows its
 * fragment; the scan and my wines tabs open their screens over it. While it runs, deep
 * links go straight to the screens they name, and a link kept by the launcher is opened then.
 * Its menu opens the wine search and the settings.
 */
public class MainActivity extends BaseMainActivity {
    public static final int TAB_FEED = 0;
    public static final int TAB_MARKET = 1;
    public static final int TAB_SCAN = 2;
    public static final int TAB_MY_WINES = 3;
    public static final int TAB_PROFILE = 4;

    /** Each tab's fragment, in show_tab order; the area that writes a tab's fragment names it here. */
    public static final Class<?>[] TAB_FRAGMENTS = {
            com.soltator.fragments.HomeFeedFragment.class, // home feed
            app.marketing.MerchandizingFragment.class, // market
            null, // scan
            null, // my wines (MyWinesActivity)
            com.soltator.fragments.ProfileFragment.class, // profile
    };

    public static final int[] TAB_VIEWS = {R.id.tab_feed, R.id.tab_market, R.id.tab_scan, R.id.tab_my_wines, R.id.tab_profile};

    public int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            final int tab = i;
            findViewById(TAB_VIEWS[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(getIntent().getIntExtra("show_tab", TAB_FEED));
        if (savedInstanceState == null) {
            // The app's launch may offer the census survey.
            new ActionTask(new SurveyTrigger(new CensusManager(new CensusPresenter(this))), new CensusKey("in_app_survey_config/v2/triggers"), CensusTrigger.APP_LAUNCH, 2).run();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchWineActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("show_tab")) {
            showTab(intent.getIntExtra("show_tab", TAB_FEED));
        }
    }

    /**
     * Marks the tab and shows its fragment. A tab out of range opens the first one.
     */
    public void showTab(int tab) {
        if (tab < 0 || tab >= TAB_VIEWS.length) {
            tab = TAB_FEED;
        }
        if (tab == TAB_SCAN) {
            // The scan tab opens the camera over the tab that is showing.
            launchers.WineDetailsLauncher.launch(this);
            return;
        }
        if (tab == TAB_MY_WINES) {
            // The my wines tab opens the user's wines over the tab that is showing.
            startActivity(new Intent(this, MyWinesActivity.class));
            return;
        }
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            ((TextView) findViewById(TAB_VIEWS[i])).setTextColor(ContextCompat.getColor(this, i == tab ? R.color.tab_selected : R.color.tab_unselected));
        }
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        Class<?> fragmentClass = TAB_FRAGMENTS[tab];
        if (fragmentClass == null) {
            if (current != null) {
                getSupportFragmentManager().beginTransaction().remove(current).commitNow();
            }
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClass.getName());
        // The tab shown is the one the user sees.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment, "tab" + tab).commitNow();
    }

    @Override
    public void onResume() {
        super.onResume();
        LinkHandler linkHandler = new LinkHandler(this);
        p_2.a().a = linkHandler;
        // A link handed on by sign-up, or kept by the launcher while nothing could open it.
        Uri data = getIntent().getData();
        if (data != null) {
            getIntent().setData(null);
            linkHandler.e(data, System.currentTimeMillis());
            return;
        }
        SharedPreferences store = getSharedPreferences("deeplink_prefs", MODE_PRIVATE);
        String link = store.getString("deeplink_url", null);
        if (link != null) {
            long clickTime = store.getLong("deeplink_click_time", 0L);
            store.edit().remove("deeplink_url").remove("deeplink_click_time").apply();
            linkHandler.e(Uri.parse(link), clickTime);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Links that arrive while the main screen is away wait in the link store again.
        p_2.a().a = null;
    }
}
