/*
 * Groups a label scan, a user vintage and a View in final fields; of the two View arguments, only
 * the first is stored.
 */
package app.events;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public class ScanVintageView {

    public final UserVintage vintage;
    public final View view;
    public final LabelScan scan;

    public ScanVintageView(LabelScan scan, UserVintage vintage, View view, View viewB) {
        this.vintage = vintage;
        this.view = view;
        this.scan = scan;
    }
}
