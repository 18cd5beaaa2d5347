// Stand-in for androidx.profileinstaller's installer (shrunk name b_2): this build ships no baseline
// profile, so there is nothing to write and the result is reported as such.
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

public class b_2 {
    /** Told the result of an install. */
    public interface Callback {
        void onResultReceived(int code, Object data);
    }

    /** No profile in the app. */
    public static final int RESULT_NO_PROFILE = 6;

    /** The default callback: drops the result. */
    public static final Callback a = (code, data) -> {
    };

    public static void c(Context context, Executor executor, Callback callback) {
        executor.execute(() -> callback.onResultReceived(RESULT_NO_PROFILE, null));
    }
}
