package listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

/**
 * Offset listener of a screen's app bar, chosen by its case number.
 */
public final class AppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final Object target;
    public final int caseId;

    public AppBarListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (caseId) {
            case 1: {
                // Subscription management: the toolbar's background shows as the header scrolls away.
                IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) target;
                int range = appBarLayout.getTotalScrollRange();
                float fraction = range > 0 ? Math.min(1f, Math.abs(verticalOffset) / (float) range) : 1f;
                activity.toolbarBackground.setAlpha(fraction);
                return;
            }
            default:
        }
    }
}
