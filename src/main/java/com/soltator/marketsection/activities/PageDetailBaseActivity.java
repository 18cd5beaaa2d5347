package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.workers.SendSignalWorker;

import java.util.Collections;
import java.util.Locale;

import app.events.PreferenceEvent;
import repository.WineStyleRepository;
import sections.SectionController;

import app.pages.BandsAdapter;
import regions.RegionGrapesView;

/**
 * The page of a style, region or grape (extra "object_id", else it closes): its name and the
 * user's preference for it, which "you like this" and "not for you" set, on this device and on
 * the server as a preference signal.
 */
public abstract class PageDetailBaseActivity extends BaseActivity {
    public long objectId = -1;
    public TextView titleView;
    public TextView preferenceView;
    public SectionController sectionController;
    public RegionGrapesView grapesView;
    public BandsAdapter bandsAdapter;

    public abstract ObjectTypeId getObjectType();

    /** The object's name from the database, null when it is not stored. */
    public abstract String loadName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        objectId = getIntent().getLongExtra("object_id", -1);
        String name = objectId == -1 ? null : loadName();
        if (name == null) {
            supportFinishAfterTransition();
            return;
        }
        setContentView(R.layout.activity_page_detail);
        titleView = findViewById(R.id.title);
        titleView.setText(name);
        preferenceView = findViewById(R.id.preference);
        sectionController = new SectionController(this);
        grapesView = findViewById(R.id.grapes_view);
        bandsAdapter = new BandsAdapter();
        findViewById(R.id.like).setOnClickListener(v -> setPreference(WinePreferenceGroup.INTERESTED));
        findViewById(R.id.not_for_you).setOnClickListener(v -> setPreference(WinePreferenceGroup.UNINTERESTED));
        refreshPreference();
    }

    /** The band list's scroll position, kept when its band is replaced. */
    public Parcelable getSectionState() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findViewById(R.id.bands)).getLayoutManager();
        return layoutManager == null ? null : layoutManager.onSaveInstanceState();
    }

    public void setPreference(WinePreferenceGroup group) {
        WineStyleRepository.setUserPreference(getObjectType(), objectId, group);
        SignalInput signal = new SignalInput(group == WinePreferenceGroup.INTERESTED ? SignalType.Name.POSITIVE_PREFERENCE
                : SignalType.Name.NEGATIVE_PREFERENCE, objectId);
        signal.metadata = Collections.singletonMap("object_type", getObjectType().name().toLowerCase(Locale.US));
        SendSignalWorker.enqueue(signal);
        c00.b_2.b().bus.post(new PreferenceEvent());
        refreshPreference();
    }

    public void refreshPreference() {
        int text = R.string.upp_set_preference;
        for (UserWinePreference preference : WineStyleRepository.getUserPreferences(CoreApplication.getDatabase(), getObjectType())) {
            if (preference.getObjectId() == objectId) {
                text = preference.getWinePreferenceGroup() == WinePreferenceGroup.INTERESTED ? R.string.you_like_this : R.string.not_for_you;
            }
        }
        preferenceView.setText(text);
    }
}
