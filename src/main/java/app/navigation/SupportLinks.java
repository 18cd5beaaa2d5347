/*
 * Static helpers that open help content from an activity. Topic pages go straight through a
 * MultiListenerAdapter built on the activity. The support home page goes through a
 * FollowActionCallback that carries the toolbar and browser modes plus a CallbackHandler for the
 * activity.
 */
package app.navigation;

import android.app.Activity;

import app.feed.handlers.CallbackHandler;
import app.soltator.listeners.MultiListenerAdapter;
import app.melveno.FollowActionCallback;
import support.SupportUrls;
import web.BrowserMode;
import web.ToolbarMode;
import web.WebLaunchOptions;
import web.WebLauncher;

public class SupportLinks {
    /**
     * Opens the support topic with the given id.
     *
     * @param activity The parent activity.
     * @param topicId  The support topic id.
     */
    public static void showNotice(Activity activity, int topicId) {
        new MultiListenerAdapter(activity, 12)
                .submitQuery(SupportUrls.topicUrl(topicId));
    }

    public static void showSignIn(Activity activity) {
        // Passes null as the first argument and a newly built WebLaunchOptions, so the launch uses
        // whatever those options default to.
        WebLauncher.open(null, activity, new WebLaunchOptions());
    }

    public static void openSupport(Activity mActivity) {
        // Same as openSupportWithOptions with both modes set to DEFAULT; keep the two methods in
        // step when changing either.
        ToolbarMode miscParam = ToolbarMode.DEFAULT;
        BrowserMode paramOrder = BrowserMode.DEFAULT;
        CallbackHandler callback = new CallbackHandler(mActivity, 15);
        FollowActionCallback followActionCallback = new FollowActionCallback(miscParam, paramOrder, mActivity, callback);
        new MultiListenerAdapter(followActionCallback, 17)
                .submitQuery("https://help-center.example/support");
    }

    public static void openSupportWithOptions(Activity mActivity, ToolbarMode miscParam, BrowserMode paramOrder) {
        CallbackHandler callback = new CallbackHandler(mActivity, 15);
        FollowActionCallback followActionCallback = new FollowActionCallback(miscParam, paramOrder, mActivity, callback);
        new MultiListenerAdapter(followActionCallback, 17)
                .submitQuery("https://help-center.example/support");
    }

}
