package app.navigation;

import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Response;

/**
 * Reads the JSON body of a raw response as a class.
 */
public class ResponseParser {
    private static final ResponseParser INSTANCE = new ResponseParser();

    public static ResponseParser getInstance() {
        return INSTANCE;
    }

    /** The body as the type; null when there is none or it cannot be read. */
    public <T> T parse(Response response, Class<T> type) {
        try {
            return GsonProvider.get().gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), type);
        } catch (IOException | JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
