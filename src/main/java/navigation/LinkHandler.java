package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a deep link inside the app: the link is started as a view intent limited to this package,
 * so the screen whose intent filter names the link's path takes it.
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
        context.startActivity(intent);
    }
}
