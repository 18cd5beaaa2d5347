// Stand-in for Firebase Performance's rate limiter (shrunk name c_2): the rate and burst it allows.
package fc;

import android.content.Context;

public class c_2 {
    public final Context context;
    public final gc.c_2 rate;
    public final long capacity;

    public c_2(Context context, gc.c_2 rate, long capacity) {
        this.context = context;
        this.rate = rate;
        this.capacity = capacity;
    }
}
