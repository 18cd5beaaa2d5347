package app.winepage;

import android.app.Activity;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.listeners2.MultiClickListener;
import soltator.web.app.R;

/**
 * The "scanned at" row of a wine page; tapping it opens the place picker for a result (2013) in
 * host (MultiClickListener case 7).
 */
public class ScannedAtBinder {
    public final Activity host;

    public ScannedAtBinder(Activity host) {
        this.host = host;
    }

    /** The place the user had the wine, or the question where; a user's wine opens the picker. */
    public void bind(TextView row, UserVintage userVintage) {
        Place place = userVintage != null ? userVintage.getPlace() : null;
        row.setText(place != null ? host.getString(R.string.scanned_at_place, place.getName()) : host.getString(R.string.place_name_hint));
        if (userVintage != null) {
            row.setOnClickListener(new MultiClickListener(this, userVintage, 7));
        }
    }
}
