package sections;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.PageDetailBaseActivity;

import app.adapters.MarketBand;
import soltator.web.app.R;

/** The band of wines on a style, region or grape page (DispatchTask's case 9 fills it). */
public class SectionController {
    public final PageDetailBaseActivity activity;
    /** The band list's scroll position when its band was last replaced. */
    public Parcelable state;
    public MarketBand band;

    public SectionController(PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    /** Shows the band in the page's list, where the list was left. */
    public void showBands() {
        RecyclerView list = activity.findViewById(R.id.bands);
        list.setAdapter(band);
        if (state != null && list.getLayoutManager() != null) {
            list.getLayoutManager().onRestoreInstanceState(state);
        }
        list.setVisibility(View.VISIBLE);
    }
}
