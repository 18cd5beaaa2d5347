package d;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * OnContextAvailableListener under its shrunk name: a(context) is called once the activity has
 * its context.
 */
public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
