/*
 * Routes taps on the wine-style ranking list by the tapped Rank's item_view_type. Type 0 opens the
 * ranked user's profile, 1 opens the full ranking and 2 opens rank info. Non-Rank items and other
 * types are ignored.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.drawer.DrawerHelper;

import com.soltator.activities.WineStyleRankActivity;
import com.soltator.jsonModels.Rank;

public class WineStyleRankItemClickListener implements AdapterView.OnItemClickListener {
    public final WineStyleRankActivity activity;

    public WineStyleRankItemClickListener(WineStyleRankActivity wineStyleRankActivity) {
        this.activity = wineStyleRankActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        try {
            // The item is read by position from the activity's own list adapter, not from the
            // AdapterView that was clicked.
            Object item = this.activity.listView.getAdapter().getItem(position);
            if (item != null && (item instanceof Rank)) {
                Rank rank = (Rank) item;
                int itemViewType = rank.item_view_type;
                if (itemViewType == 0) {
                    long longValue = rank.user.getId();
                    // A user id of 0 opens no profile.
                    if (longValue != 0) {
                        DrawerHelper.openProfile(this.activity, longValue);
                        return;
                    }
                    return;
                }
                if (itemViewType == 1) {
                    this.activity.openFullRanking();
                } else if (itemViewType == 2) {
                    this.activity.openRankInfo();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a type 0 rank with no user, is logged under the activity's
            // tag instead of propagating.
            String tag = this.activity.logTag;
            Log.e(tag, "Exception : ", e);
        }
    }
}
