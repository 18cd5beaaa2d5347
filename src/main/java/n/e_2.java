package n;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The Custom Tabs client (androidx.browser's CustomTabsClient) under its shrunk name: binds the
 * browser's Custom Tabs service.
 */
public class e_2 {

    public final IBinder service;

    public e_2(IBinder service) {
        this.service = service;
    }

    /** Binds the browser package's Custom Tabs service; false when it has none. */
    public static boolean a(Context context, String packageName, g_2 connection) {
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        intent.setPackage(packageName);
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    /** Asks the browser to warm up; this client keeps no session, so it reports false. */
    public boolean b(long flags) {
        return false;
    }
}
