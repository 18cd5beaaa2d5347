package s5;

import android.util.Log;

import m00.d_2;

/**
 * Error receiver of a reactive query (merged lambda class): the error is logged.
 */
public final class s_2 implements d_2.Receiver<Throwable> {
    public static final s_2 q = new s_2();

    @Override
    public void call(Throwable error) {
        Log.e("RxQuery", "query failed", error);
    }
}
