package app.wine;

import android.app.Activity;

import com.soltator.databasemanager.vivinomodels.Winery;

/** The map of a winery's place, on the winery's page. */
public class WineryMapSection {
    public final Activity activity;
    public final Winery winery;

    public WineryMapSection(Activity activity, Winery winery) {
        this.activity = activity;
        this.winery = winery;
    }
}
