package app.navigation;

import android.app.Activity;

import com.soltator.jsonModels.address.AddressValidation;

import java.util.Map;

import api.ApiClient;

/**
 * Asks the server whether one address field's value is valid for a country.
 */
public class AddressValidator {

    public interface FieldCallback {
        void onValid(AddressValidation validation);

        void onInvalid(String message);
    }

    /** The answer comes on the UI thread; nothing is delivered once the activity is gone. */
    public static void validateField(final Activity activity, String countryCode, String field, String value,
                                     Map<String, String> otherFields, final FieldCallback callback) {
        ApiClient.getInstance().getService().validateAddressField(countryCode, field, value)
                .enqueue(new AddressAnswer(activity, callback));
    }

    /** Hands a validation or lookup answer to its callback. */
    public static class AddressAnswer implements retrofit2.Callback<AddressValidation> {
        public final Activity activity;
        public final FieldCallback callback;

        public AddressAnswer(Activity activity, FieldCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onResponse(retrofit2.Call<AddressValidation> call, retrofit2.Response<AddressValidation> response) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (response.isSuccessful() && response.body() != null && response.body().valid) {
                callback.onValid(response.body());
            } else {
                callback.onInvalid(response.body() != null ? response.body().message : null);
            }
        }

        @Override
        public void onFailure(retrofit2.Call<AddressValidation> call, Throwable t) {
            if (activity != null && !activity.isFinishing()) {
                callback.onInvalid(null);
            }
        }
    }
}
