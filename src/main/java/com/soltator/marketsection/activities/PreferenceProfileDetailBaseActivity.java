package com.soltator.marketsection.activities;

import android.util.Pair;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.events.PreferenceEvent;
import app.filters.FilterType;
import app.ui.listeners.InjectableActivity;
import database.DaoProvider;
import org.greenrobot.eventbus.EventBus;
import repository.WineStyleRepository;
import soltator.web.app.R;
import styles.WineStyleType;

/**
 * The page of a style, region or grape on the shared detail screen (extra "object_id"): its name,
 * the user's preference, which the preference button turns between "you like this" and "not for
 * you" (kept on this device and sent as a preference signal), and a search for its wines.
 * Subclasses give the object type.
 */
public abstract class PreferenceProfileDetailBaseActivity extends InjectableActivity {

    @Override
    public WineStyleType getSectionData() {
        switch (getObjectType()) {
            case REGION:
                return WineStyleType.REGION;
            case GRAPE:
                return WineStyleType.GRAPE;
            default:
                return WineStyleType.WINE_STYLE;
        }
    }

    /** The object's name from the database, null when it is not stored. */
    public String loadName() {
        switch (getObjectType()) {
            case REGION: {
                Region region = DaoProvider.database().getRegionDao().load(objectId);
                return region != null ? region.getName() : null;
            }
            case GRAPE: {
                Grape grape = DaoProvider.getGrapeDao().load(objectId);
                return grape != null ? grape.getName() : null;
            }
            default: {
                WineStyle style = DaoProvider.database().getWineStyleDao().load(objectId);
                return style != null ? style.getName() : null;
            }
        }
    }

    @Override
    public String exploreTitle() {
        return getString(R.string.upp_explore_title, loadName());
    }

    @Override
    public int searchButtonLabel() {
        return R.string.search_soltator;
    }

    @Override
    public String notYetRatedText() {
        return getString(R.string.upp_not_yet_rated);
    }

    @Override
    public String xRatedText(int i) {
        return getString(R.string.upp_x_rated, i);
    }

    @Override
    public void setPreferenceEnabled(boolean z) {
        this.preferenceView.setEnabled(z);
    }

    @Override
    public HashMap<FilterType, ArrayList<String>> getSearchFilters() {
        return new HashMap<>();
    }

    @Override
    public void refreshData() {
        loadData();
    }

    @Override
    public void loadData() {
        String name = loadName();
        if (name == null) {
            supportFinishAfterTransition();
            return;
        }
        this.titleView.setText(name);
        loadRatings();
        loadPreferences();
        refreshPreference();
    }

    /**
     * The user's average rating of the object's wines, and a row of the user's rated wines of it
     * with "see all ratings" when there are more.
     */
    public void loadRatings() {
        Pair<Float, Integer> rating = WineStyleRepository.getUserRating(getObjectType(), objectId);
        if (rating != null) {
            showRating(rating.first, rating.second);
        }
        List<UserVintage> vintages = WineStyleRepository.getUserVintages(getObjectType(), objectId);
        showXRated(vintages.size());
        int shown = Math.min(vintages.size(), gridConfig.spanCount);
        showUserVintages(new ArrayList<>(vintages.subList(0, shown)));
        if (vintages.size() > shown) {
            showSeeAllRatings(vintages.size());
        } else {
            hideSeeAllRatings();
        }
    }

    /** The preference button: "you like this" turns to "not for you", anything else to "you like this". */
    public void togglePreference() {
        UserWinePreference current = this.preferencesByObjectId.get(this.objectId);
        setPreference(current != null && current.getWinePreferenceGroup() == WinePreferenceGroup.INTERESTED
                ? WinePreferenceGroup.UNINTERESTED : WinePreferenceGroup.INTERESTED);
    }

    public void setPreference(WinePreferenceGroup group) {
        WineStyleRepository.setUserPreference(getObjectType(), objectId, group);
        SignalInput signal = new SignalInput(group == WinePreferenceGroup.INTERESTED ? SignalType.Name.POSITIVE_PREFERENCE
                : SignalType.Name.NEGATIVE_PREFERENCE, objectId);
        signal.metadata = Collections.singletonMap("object_type", getObjectType().name().toLowerCase(Locale.US));
        SendSignalWorker.enqueue(signal);
        // The page itself refreshes on this event while started.
        EventBus.getDefault().post(new PreferenceEvent());
        CoreApplication.getDatabase();
        loadPreferences();
        refreshPreference();
    }
}
