package web;

import android.app.Activity;

import app.navigation.CustomTabsLauncher;
import support.SupportUrls;

/**
 * Opens a page in a Custom Tab; without a url, the help center's home.
 */
public class WebLauncher {
    public static void open(String url, Activity activity, WebLaunchOptions options) {
        CustomTabsLauncher launcher = new CustomTabsLauncher(activity);
        launcher.setUrl(url != null ? url : SupportUrls.HOME, null, null, null, null, null);
        launcher.flags = options.flags;
        launcher.launch();
        launcher.unbindService();
    }
}
