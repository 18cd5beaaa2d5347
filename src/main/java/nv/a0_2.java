package nv;

/**
 * OkHttp's OkHttpClient under its shrunk name.
 */
public class a0_2 {

    public final okhttp3.OkHttpClient client;

    public a0_2(okhttp3.OkHttpClient client) {
        this.client = client;
    }
}
