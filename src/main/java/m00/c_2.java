package m00;

import java.util.concurrent.Callable;

/**
 * The unique read of a reactive query (merged lambda class): the one matching row, or null.
 */
public final class c_2<T> implements Callable<T> {
    public final d_2<T> query;

    public c_2(d_2<T> query) {
        this.query = query;
    }

    @Override
    public T call() {
        // A greenDAO query belongs to the thread that built it; the read runs on another one.
        return query.a.forCurrentThread().unique();
    }
}
