package network;

import responses.RawResponse;
import responses.ResponseBody;

/**
 * A typed HTTP response from the REST service: the parsed body on success, the error body
 * otherwise.
 */
public class ApiResponse<T> {

    public final T body;
    public final ResponseBody errorBody;
    public final RawResponse raw;
    public final RawResponse rawResponse;

    public ApiResponse(T body, ResponseBody errorBody, RawResponse raw) {
        this.body = body;
        this.errorBody = errorBody;
        this.raw = raw;
        this.rawResponse = raw;
    }

    public boolean isSuccessful() {
        return raw.code >= 200 && raw.code < 300;
    }
}
