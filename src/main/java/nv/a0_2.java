package nv;

/**
 * OkHttp's OkHttpClient under its shrunk name.
 */
public class a0_2 {

    public final okhttp3.OkHttpClient client;

    /** The dispatcher and the connection pool. */
    public final o_2 a;
    public final k_2 c;

    public a0_2(okhttp3.OkHttpClient client) {
        this.client = client;
        this.a = new o_2(client.dispatcher());
        this.c = new k_2(client.connectionPool());
    }
}
