package navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Opens a deep link inside the app: the link is started as a view intent limited to this package,
 * so the screen whose intent filter names the link's path takes it. The launcher takes every link
 * of the site only to keep it; a link that no other screen takes is not opened.
 */
public class LinkHandler {
    public final Context context;

    public LinkHandler(Context context) {
        this.context = context;
    }

    public void e(Uri uri, long clickTime) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        intent.putExtra("deeplink_click_time", clickTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (!info.activityInfo.name.equals("com.soltator.activities.SplashActivity")) {
                context.startActivity(intent.setClassName(context, info.activityInfo.name));
                return;
            }
        }
    }
}
