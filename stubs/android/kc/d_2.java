// Stand-in for Firebase Remote Config's ConfigCacheClient (shrunk name kc.d_2): the cached read (c)
// of the configs kept by the storage client (b). Lock it to change c. Remote Config is not in this
// build.
package kc;

public class d_2 {
    public com.google.android.gms.tasks.Task<e_2> c;
    public final i_2 b;

    public d_2(i_2 b) {
        this.b = b;
    }
}
