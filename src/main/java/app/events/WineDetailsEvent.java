/*
 * Carries what opening a scan's wine details needs: the activity, the label scan, the user
 * vintage, the view it was opened from and an options bundle. The constructor sets all of them
 * once, as final fields.
 */
package app.events;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Asks the camera screen to open the wine details of a scan.
 */
public class WineDetailsEvent {

    public final FragmentActivity activity;
    public final LabelScan scan;
    public final UserVintage vintage;
    public final View view;
    public final Bundle options;

    public WineDetailsEvent(FragmentActivity activity, LabelScan scan, UserVintage vintage, View view, Bundle options) {
        this.activity = activity;
        this.scan = scan;
        this.vintage = vintage;
        this.view = view;
        this.options = options;
    }
}
