package app.common;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;

import network.ApiResponse;
import responses.ResponseBody;

/**
 * The part of CommonUtils that reads error bodies, split off while CommonUtils is left out of the
 * build; it goes back into CommonUtils once that compiles.
 */
public final class CommonUtils2 {

    public static ErrorResponse parseErrorResponse(ApiResponse response) {
        if (response != null) {
            return parseErrorBody(response.errorBody);
        }
        return null;
    }

    /**
     * A null body, empty text, or any failure while reading or parsing yields null. Failures go to
     * the crash reporter instead of being thrown.
     */
    public static ErrorResponse parseErrorBody(ResponseBody body) {
        if (body != null) {
            try {
                String json = body.string();
                if (!android.text.TextUtils.isEmpty(json)) {
                    return new Gson().fromJson(json, ErrorResponse.class);
                }
            } catch (Exception e) {
                CoreApplication.crashReporter.logException(e);
            }
        }
        return null;
    }
}
