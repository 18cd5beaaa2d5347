package nv;

/**
 * OkHttp's RequestBody under its shrunk name.
 */
public class f0_2 {

    public final okhttp3.RequestBody body;

    public f0_2(okhttp3.RequestBody body) {
        this.body = body;
    }
}
