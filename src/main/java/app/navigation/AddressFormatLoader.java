package app.navigation;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.address.AddressFormat;

import api.ApiClient;
import errors.ErrorParser;

/**
 * Loads a country's address format from the server; the callback is called on the network thread.
 */
public class AddressFormatLoader {

    public interface Callback {
        void onAddressFormat(AddressFormat addressFormat);

        void onFailure(String errorCode, String errorMessage);
    }

    public static void load(String countryCode, final Callback callback) {
        ApiClient.getInstance().getService().getAddressFormat(countryCode).P(new k10.d_2<AddressFormat>() {
            @Override
            public void h(k10.b_2<AddressFormat> call, k10.x_2<AddressFormat> response) {
                if (response.a()) {
                    callback.onAddressFormat(response.b);
                    return;
                }
                ErrorResponse error = ErrorParser.parseErrorResponse(response);
                callback.onFailure(error != null && error.getError() != null ? error.getError().getCode() : null,
                        error != null && error.getError() != null ? error.getError().getMessage() : null);
            }

            @Override
            public void c(k10.b_2<AddressFormat> call, Throwable t) {
                callback.onFailure(null, t.getMessage());
            }
        });
    }
}
