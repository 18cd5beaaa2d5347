/*
 * Routes a click by caseId to one action on target. Only case 2 is handled, and any other case
 * does nothing. Case 2 needs target to be a WineDetailBaseActivity. It opens WineExplorerActivity,
 * filtered by the id of the object that screen shows.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WineExplorerActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.listeners.WineDetailBaseActivity;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class FeedActionListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public FeedActionListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 2: {
                // WineDetailBaseActivity: the wines of the style, region or grape shown.
                WineDetailBaseActivity activity = (WineDetailBaseActivity) target;
                String key;
                // REGION gives "region_ids" and GRAPE gives "grape_ids". Every other type falls
                // back to "wine_style_ids".
                switch (activity.getObjectType()) {
                    case REGION:
                        key = "region_ids";
                        break;
                    case GRAPE:
                        key = "grape_ids";
                        break;
                    default:
                        key = "wine_style_ids";
                }
                Intent intent = new Intent(activity, WineExplorerActivity.class);
                // The single id goes in wrapped in an ArrayList, as a list of one.
                intent.putExtra(key, new ArrayList<>(Collections.singletonList(activity.objectId)));
                activity.startActivity(intent);
                return;
            }
            default:
        }
    }
}
