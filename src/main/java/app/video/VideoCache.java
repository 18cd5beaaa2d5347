package app.video;

import android.content.Context;

/**
 * The app's one video caching proxy, made on first use.
 */
public class VideoCache {
    private static f5.f_2 proxy;

    public static synchronized f5.f_2 getProxy(Context context) {
        if (proxy == null) {
            proxy = new f5.f_2(context);
        }
        return proxy;
    }
}
