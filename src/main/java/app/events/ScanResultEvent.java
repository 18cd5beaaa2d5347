package app.events;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Asks the camera screen to show the result of a scan, opened from the given views.
 */
public class ScanResultEvent {

    public final FragmentActivity activity;
    public final UserVintage vintage;
    public final Long scanId;
    public final View view;
    public final View labelView;
    public final app.navigation.MarketSection source;

    public ScanResultEvent(FragmentActivity activity, UserVintage vintage, Long scanId, View view, View labelView, app.navigation.MarketSection source) {
        this.activity = activity;
        this.vintage = vintage;
        this.scanId = scanId;
        this.view = view;
        this.labelView = labelView;
        this.source = source;
    }
}
