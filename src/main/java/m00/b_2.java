package m00;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The list read of a reactive query (merged lambda class): every matching row.
 */
public final class b_2<T> implements Callable<List<T>> {
    public final d_2<T> query;

    public b_2(d_2<T> query) {
        this.query = query;
    }

    @Override
    public List<T> call() {
        // A greenDAO query belongs to the thread that built it; the read runs on another one.
        return query.a.forCurrentThread().list();
    }
}
