/*
 * Lets the user pick or add a place for a wine scan or purchase. onCreate reads the caller's
 * extras, loads whichever user vintage, label scan and vintage ids were passed, and wires an add
 * button that stores a new place by name. showPlaces rebuilds the list from the local Place table
 * sorted by name. Each row gets a PlaceClickListener that receives this screen, through an
 * ActivityHolder, and the place.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.eventbus.EventBus;

import analytics.Analytics;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * Where a wine was scanned or bought: the saved places, and a new one by name. Picking a place
 * (PlaceClickListener) sets it on the user's wine, or returns it to a caller that only wants a
 * place ("calling_activity" AddPriceActivity, or "return_directly").
 */
public class ScannedAtOfflineActivity extends BaseActivity {

    /**
     * Wraps this screen for PlaceClickListener; each row gets a new holder.
     */
    public static class ActivityHolder {
        public final ScannedAtOfflineActivity activity;

        public ActivityHolder(ScannedAtOfflineActivity activity) {
            this.activity = activity;
        }
    }

    public String callingActivity;
    public boolean returnDirectly;
    public UserVintage userVintage;
    public Vintage vintage;
    public LabelScan labelScan;
    public final EventBus eventBus = EventBus.getDefault();
    public Analytics eventTracker;
    public LinearLayout placesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_at);
        // Kept under its own name, pointing at the inherited analytics instance.
        eventTracker = analytics;
        callingActivity = getIntent().getStringExtra("calling_activity");
        returnDirectly = getIntent().getBooleanExtra("return_directly", false);
        // Each object is loaded only when its id extra is present; otherwise it stays null.
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        }
        if (getIntent().hasExtra("local_label_id")) {
            labelScan = DaoProvider.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0));
        }
        if (getIntent().hasExtra("VINTAGE_ID")) {
            vintage = DaoProvider.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0));
        }
        placesList = findViewById(R.id.places_list);
        final EditText nameInput = findViewById(R.id.place_name);
        findViewById(R.id.add_place).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            // A blank or whitespace-only name adds nothing; entering the same name twice adds two
            // places.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            Place place = new Place();
            place.setName(name);
            DaoProvider.database().getPlaceDao().insert(place);
            nameInput.setText("");
            // Redrawn after the insert so the new place appears at its spot in name order.
            showPlaces();
        });
        showPlaces();
    }

    /** The saved places by name; each row picks its place. */
    public void showPlaces() {
        // Cleared first because every call, including the ones after a fetch or an add, rebuilds
        // all rows.
        placesList.removeAllViews();
        for (Place place : DaoProvider.database().getPlaceDao().queryBuilder().orderAsc(PlaceDao.Properties.Name).list()) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_compare_wine, placesList, false);
            row.setText(place.getName());
            row.setOnClickListener(new PlaceClickListener(new ActivityHolder(this), place));
            placesList.addView(row);
        }
    }
}
