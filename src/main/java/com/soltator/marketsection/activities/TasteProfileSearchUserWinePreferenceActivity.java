/*
 * Shows one taste preference by name and wires its remove button. onCreate reads the kind, id and
 * name from the intent. It then scans the user's stored preferences of that kind and gives the
 * button a MultiClickListener case 20 for the one whose object id matches. The getters supply
 * analytics values, e.g. STYLE yields the key "style id".
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;

import analytics.Analytics;
import app.listeners2.MultiClickListener;
import database.DaoProvider;
import repository.WineStyleRepository;
import soltator.web.app.R;

/**
 * One of the user's taste preferences found by a taste profile search (extras object_type,
 * object_id and name): remove takes it off the profile and closes the screen with RESULT_OK
 * (MultiClickListener case 20).
 */
public class TasteProfileSearchUserWinePreferenceActivity extends AppCompatActivity {
    public ObjectTypeId objectType;
    public long objectId;
    public String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search_user_wine_preference);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        // A missing kind falls back to STYLE, so the preference lookup and getTypeName never see
        // null.
        if (objectType == null) {
            objectType = ObjectTypeId.STYLE;
        }
        objectId = getIntent().getLongExtra("object_id", 0);
        searchName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.preference_name)).setText(searchName);
        for (UserWinePreference preference : WineStyleRepository.getUserPreferences(DaoProvider.database(), objectType)) {
            if (preference.getObjectId() == objectId) {
                // With no matching preference, the button gets no listener and taps do nothing. If
                // several match, the last one set wins.
                findViewById(R.id.remove).setOnClickListener(new MultiClickListener(this, preference, 20));
            }
        }
    }

    public Analytics.AnalyticsEvent getAnalyticsEvent() {
        return Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION;
    }

    public String getTypeName() {
        return objectType.name().toLowerCase(java.util.Locale.US);
    }

    public String getIdKey() {
        return getTypeName() + " id";
    }

    public long getIdValue() {
        return objectId;
    }

    public String getPageName() {
        return "Taste profile search";
    }
}
