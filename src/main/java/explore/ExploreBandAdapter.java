package explore;

import android.content.Context;

/**
 * A band of the explore screen; its rows open what the band offers.
 */
public abstract class ExploreBandAdapter {
    public final Context context;

    public ExploreBandAdapter(Context context) {
        this.context = context;
    }
}
