package winepage;

import android.content.Context;
import android.view.View;

import app.ui.actions.ActionClickListener;

/**
 * The wine page's region row; a tap opens the region's page.
 */
public class RegionSection {
    public final Context context;

    public RegionSection(Context context) {
        this.context = context;
    }

    public void bind(View region, Long regionId) {
        region.setOnClickListener(new ActionClickListener(this, regionId, 8));
    }
}
