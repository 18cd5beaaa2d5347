package nv;

/**
 * OkHttp's Response under its shrunk name, as AuthorizationInterceptor's chain answers it.
 */
public class g0_2 {

    public final okhttp3.Response response;

    public g0_2(okhttp3.Response response) {
        this.response = response;
    }
}
