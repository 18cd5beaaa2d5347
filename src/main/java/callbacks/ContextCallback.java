package callbacks;

import android.content.Context;

/**
 * Told once an activity has its context (an OnContextAvailableListener, as d.b_2 is).
 */
public interface ContextCallback extends d.b_2 {
    void onContextReady(Context context);

    @Override
    default void a(Context context) {
        onContextReady(context);
    }
}
