package network;

/**
 * A successful result handed to auth.ResultCallback; data is the object it carries (a session).
 */
public class ApiResult {
    public final Object data;

    public ApiResult(Object data) {
        this.data = data;
    }
}
