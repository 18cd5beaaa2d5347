package responses;

import java.io.IOException;

/**
 * The body of an HTTP response, read once.
 */
public class ResponseBody {

    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}
