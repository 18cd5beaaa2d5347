/*
 * Deferred task that collapses the review panel, but only if its vintage is still the selected
 * match when the task runs. While the panel animates, the previous and next buttons are disabled
 * and their earlier states are kept in this task's fields. An expand listener restores those
 * states and recenters the selected item when the animation ends.
 */
package app.listeners2;

import android.view.View;
import android.widget.Button;

import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.views.ExpandablePanel;

import soltator.web.app.R;

public class ReviewPanelExpandTask implements Runnable {
    public final WineListResultActivity activity;
    public final long vintageId;
    public boolean wasPreviousEnabled;
    public boolean wasNextEnabled;

    public ReviewPanelExpandTask(WineListResultActivity activity, long vintageId) {
        this.activity = activity;
        this.vintageId = vintageId;
    }

    @Override
    public void run() {
        MenuScanMatch<Vintage> scanMatch = this.activity.selectedMatch;
        // Returns early if the selection has been cleared or has changed since the task was
        // posted, so a stale task leaves the panel alone.
        if (
            scanMatch == null ||
            scanMatch.getVintage() == null ||
            vintageId != activity.selectedMatch.getVintage().getId()
        ) {
            return;
        }

        ((Button) activity.findViewById(R.id.reviewexpand_handle)).performClick();
        activity.reviewPanel.requestLayout();
        activity.reviewPanel.invalidate();
        activity.reviewPanel.setExpanded(false);

        // Navigation stays disabled until the panel animation has ended
        wasPreviousEnabled = activity.previousButton.isEnabled();
        wasNextEnabled = activity.nextButton.isEnabled();
        activity.setPreviousEnabled(false);
        WineListResultActivity.setNextEnabled(this.activity, false);
        // This replaces any earlier expand listener. Only onExpandEnd does anything: it restores
        // the saved button states and centers whichever match is selected at that moment.
        activity.reviewPanel.setOnExpandListener(new ExpandablePanel.OnExpandListener() {
            @Override public void onExpand(View txt, View btn) {}
            @Override public void onExpanding(double percentage) {}
            @Override public void onExpandEnd(View txt, View btn) {
                activity.setPreviousEnabled(ReviewPanelExpandTask.this.wasPreviousEnabled);
                WineListResultActivity
                        .setNextEnabled(activity, ReviewPanelExpandTask.this.wasNextEnabled);
                activity.resultView.centerSelectedItemOnScreen(activity.selectedMatch);
            }
            @Override public void onCollapse(View txt, View btn) {}
        });
    }
}
