package n;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The Custom Tabs service connection (androidx.browser's CustomTabsServiceConnection) under its
 * shrunk name: the browser's binder is handed on as a client.
 */
public abstract class g_2 implements ServiceConnection {

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, e_2 client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        onCustomTabsServiceConnected(name, new e_2(service));
    }
}
