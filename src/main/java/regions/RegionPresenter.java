/*
 * Fills a text view with the comma-joined names of a region's parent regions, or of its subregions
 * when it has no parents. The view is hidden when neither list yields a name.
 */
package regions;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows where a region lies (its parent regions) or, for a top-level region, its subregions.
 */
public class RegionPresenter {
    public final TextView view;
    public RegionBackend region;

    public RegionPresenter(TextView view) {
        this.view = view;
    }

    public void refresh() {
        // A parent list that is null or empty falls through to subregions; region itself must be
        // set before refresh.
        List<RegionBackend> related = region.parentRegions != null && !region.parentRegions.isEmpty()
                ? region.parentRegions : region.subRegions;
        List<String> names = new ArrayList<>();
        if (related != null) {
            for (RegionBackend each : related) {
                names.add(each.getName());
            }
        }
        view.setText(TextUtils.join(", ", names));
        // GONE rather than INVISIBLE, so an empty row takes no layout space.
        view.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
