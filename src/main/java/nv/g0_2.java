package nv;

import responses.RawResponse;

/**
 * OkHttp's Response under its shrunk name: q is the message, x the status code.
 */
public class g0_2 extends RawResponse {

    public final String q;
    public final int x;

    public g0_2(okhttp3.Response response) {
        super(response);
        this.q = message;
        this.x = code;
    }
}
