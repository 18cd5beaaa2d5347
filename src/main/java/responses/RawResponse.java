package responses;

/**
 * The HTTP response under a typed one: status code and message.
 */
public class RawResponse {

    public final okhttp3.Response response;
    public final int code;
    public final String message;

    public RawResponse(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.message = response.message();
    }
}
