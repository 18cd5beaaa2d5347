// Stand-in for the video caching proxy (HttpProxyCacheServer, shrunk name). No proxy runs here:
// c() answers the original URL, as the real proxy does when it cannot serve the file itself.
package f5;

import android.content.Context;

public class f_2 {
    public final Context context;

    public f_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The URL to play the video from. */
    public String c(String url) {
        return url;
    }
}
