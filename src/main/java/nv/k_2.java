package nv;

/**
 * OkHttp's ConnectionPool under its shrunk name; a is the pool doing the work.
 */
public class k_2 {
    public final Object a;

    public k_2(okhttp3.ConnectionPool pool) {
        this.a = new rv.k_2(pool);
    }
}
