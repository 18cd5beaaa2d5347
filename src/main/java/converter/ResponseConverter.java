package converter;

import com.google.gson.Gson;

import java.io.IOException;

import nv.c0;
import okhttp3.Response;

/** The request to send, and the reading of its answer into a response class. */
public class ResponseConverter {
    public final c0 request;

    public ResponseConverter(c0 request) {
        this.request = request;
    }

    public <T> T convert(Response response, Class<T> type, Gson parser) throws IOException {
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + request.b.j);
            }
            return parser.fromJson(response.body().charStream(), type);
        } finally {
            response.close();
        }
    }
}
