/*
 * Fetches a country's address format through the API service and hands the outcome to a callback.
 * Every outcome (success, HTTP error or failure) is wrapped in a CheckoutCallbackRunnable with the
 * success flag, body, error code and message, and is posted to mainHandler.
 */
package app.navigation;

import android.os.Handler;
import android.os.Looper;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.address.AddressFormat;

import api.ApiClient;
import errors.ErrorParser;

/**
 * Loads a country's address format from the server; the callback hears on the UI thread
 * (CheckoutCallbackRunnable case 0).
 */
public class AddressFormatLoader {

    /**
     * The default methods route the AddressFormatCallback calls to onAddressFormat and onFailure,
     * so implementers write only those two.
     */
    public interface Callback extends CheckoutRepository.AddressFormatCallback {
        void onAddressFormat(AddressFormat addressFormat);

        void onFailure(String errorCode, String errorMessage);

        @Override
        default void onSuccess(AddressFormat addressFormat) {
            onAddressFormat(addressFormat);
        }

        @Override
        default void onError(String message, String detail) {
            onFailure(message, detail);
        }
    }

    /**
     * Built on the main looper, so posted runnables run on the UI thread whichever thread Retrofit
     * answers on.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void load(String countryCode, final Callback callback) {
        ApiClient.getInstance().getService().getAddressFormat(countryCode).enqueue(new retrofit2.Callback<AddressFormat>() {
            @Override
            public void onResponse(retrofit2.Call<AddressFormat> call, retrofit2.Response<AddressFormat> response) {
                if (response.isSuccessful()) {
                    mainHandler.post(new CheckoutCallbackRunnable(true, callback, response.body(), null, null, 0));
                    return;
                }
                // For a non-2xx answer, the code and message come from the parsed error body; each
                // is null when the body or its error is missing.
                ErrorResponse error = ErrorParser.parseErrorResponse(response);
                mainHandler.post(new CheckoutCallbackRunnable(false, callback, null,
                        error != null && error.getError() != null ? error.getError().getCode() : null,
                        error != null && error.getError() != null ? error.getError().getMessage() : null, 0));
            }

            @Override
            public void onFailure(retrofit2.Call<AddressFormat> call, Throwable t) {
                // A network or conversion failure has no error code, only the throwable's message.
                mainHandler.post(new CheckoutCallbackRunnable(false, callback, null, null, t.getMessage(), 0));
            }
        });
    }
}
