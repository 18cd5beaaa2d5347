package b8;

import com.google.android.gms.tasks.Tasks;

/** Play services' Tasks under its shrunk name: f() is forResult. */
public final class o_2 {

    public static <T> l_2<T> f(T result) {
        return new l_2<>(Tasks.forResult(result));
    }
}
