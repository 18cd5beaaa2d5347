// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (shrunk name wc.a_2): b is the deep
// link the app was opened with. Dynamic Links are not in this build.
package wc;

import android.net.Uri;

public class a_2 {
    public final Uri b;

    public a_2(Uri b) {
        this.b = b;
    }
}
