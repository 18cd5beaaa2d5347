package app.rx;

import android.util.Log;

/**
 * Shared receivers of background reads.
 */
public class RxHandlers {
    /** Logs a failed read; the screen keeps what it shows. */
    public static final m00.d_2.Receiver<Throwable> ERROR_HANDLER = new m00.d_2.Receiver<Throwable>() {
        @Override
        public void call(Throwable error) {
            Log.e("RxHandlers", "Read failed", error);
        }
    };
}
