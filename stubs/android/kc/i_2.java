// Stand-in for Firebase Remote Config's ConfigStorageClient (shrunk name kc.i_2): the file (b) in
// the app's files (a) that holds the activated configs. Remote Config is not in this build.
package kc;

import android.content.Context;

public class i_2 {
    public final Context a;
    public final String b;

    public i_2(Context a, String b) {
        this.a = a;
        this.b = b;
    }
}
