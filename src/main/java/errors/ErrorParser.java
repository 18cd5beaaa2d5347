package errors;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;

import retrofit2.Response;

/**
 * Reads the REST service's error body ({"error": {"code", "message"}}) of a failed response.
 */
public class ErrorParser {

    /** A null response or body, empty text, or a body that can't be read or parsed yields null. */
    public static ErrorResponse parseErrorResponse(Response response) {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            String json = response.errorBody().string();
            if (!android.text.TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, ErrorResponse.class);
            }
        } catch (Exception e) {
            CoreApplication.crashReporter.logException(e);
        }
        return null;
    }
}
