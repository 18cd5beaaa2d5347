package app.actions;

import android.view.View;

import app.ui.listeners.WineDetailBaseActivity;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public ActivityActionListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 2:
                // WineDetailBaseActivity: the explore title leads to the same search as the
                // section's search button.
                ((WineDetailBaseActivity) target).searchButton.performClick();
                return;
            default:
        }
    }
}
