package nv;

import java.io.IOException;

import responses.ResponseBody;

/**
 * OkHttp's ResponseBody under its shrunk name.
 */
public class h0_2 extends ResponseBody {

    public h0_2(okhttp3.ResponseBody body) {
        super(body);
    }

    // string()
    public String v() throws IOException {
        return string();
    }

    /** The body's text: the error paths read it as toString(). */
    @Override
    public String toString() {
        try {
            return string();
        } catch (IOException e) {
            return super.toString();
        }
    }
}
