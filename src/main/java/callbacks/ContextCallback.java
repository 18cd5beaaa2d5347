package callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Told once an activity has its context (an OnContextAvailableListener).
 */
public interface ContextCallback extends OnContextAvailableListener {
    void onContextReady(Context context);

    @Override
    default void onContextAvailable(Context context) {
        onContextReady(context);
    }
}
