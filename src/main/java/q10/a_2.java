package q10;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The main-thread scheduler under its shrunk name.
 */
public final class a_2 {
    public static Executor a() {
        return runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    }
}
