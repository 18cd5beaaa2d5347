/*
 * Pairs an OkHttp request with the reading of its answer. convert checks the status and body,
 * parses the body as JSON into the given class with Gson, and closes the response whether or not
 * parsing succeeds.
 */
package converter;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** The request to send, and the reading of its answer into a response class. */
public class ResponseConverter {
    public final Request request;

    public ResponseConverter(Request request) {
        this.request = request;
    }

    public <T> T convert(Response response, Class<T> type, Gson parser) throws IOException {
        try {
            // A non-2xx code or a missing body becomes an IOException naming the code and URL,
            // e.g. "HTTP 404 for " followed by the request URL.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + request.url().toString());
            }
            return parser.fromJson(response.body().charStream(), type);
        } finally {
            // Runs on success, on the thrown IOException and on a Gson parse failure alike, so the
            // connection is released in every case.
            response.close();
        }
    }
}
