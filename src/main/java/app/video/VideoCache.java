package app.video;

import android.content.Context;

/**
 * The app's one video caching proxy, made on first use.
 */
public class VideoCache {
    private static f5.f_2 proxy;
    private static VideoCache instance;

    public final f5.f_2 cacheProxy;

    private VideoCache(f5.f_2 cacheProxy) {
        this.cacheProxy = cacheProxy;
    }

    public static synchronized VideoCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCache(getProxy(context));
        }
        return instance;
    }

    /** Where to read the video at url from: the proxy's local address for it. */
    public String getCachedPath(String url) {
        return cacheProxy.c(url);
    }

    public static synchronized f5.f_2 getProxy(Context context) {
        if (proxy == null) {
            proxy = new f5.f_2(context);
        }
        return proxy;
    }
}
