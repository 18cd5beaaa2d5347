package listeners;

import android.view.MenuItem;

import app.navigation.CustomTabsLauncher;
import launcher.LauncherHost;

/**
 * Support menu item of a screen, chosen by its case number.
 */
public final class SupportMenuListener implements MenuItem.OnMenuItemClickListener {
    public static final String SUPPORT_URL = "https://help-center.example/support";
    public final Object target;
    public final int caseId;

    public SupportMenuListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (caseId) {
            case 1: {
                // Subscription management: the support page opens in the screen's custom tab.
                CustomTabsLauncher launcher = ((LauncherHost) target).getLauncher();
                launcher.setUrl(SUPPORT_URL, null, null, null, null, null);
                launcher.launch();
                return true;
            }
            default:
                return false;
        }
    }
}
