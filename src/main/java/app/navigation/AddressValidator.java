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
                .P(new AddressAnswer(activity, callback));
    }

    /** Hands a validation or lookup answer to its callback. */
    public static class AddressAnswer implements k10.d_2<AddressValidation> {
        public final Activity activity;
        public final FieldCallback callback;

        public AddressAnswer(Activity activity, FieldCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void h(k10.b_2<AddressValidation> call, k10.x_2<AddressValidation> response) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (response.a() && response.b != null && response.b.valid) {
                callback.onValid(response.b);
            } else {
                callback.onInvalid(response.b != null ? response.b.message : null);
            }
        }

        @Override
        public void c(k10.b_2<AddressValidation> call, Throwable t) {
            if (activity != null && !activity.isFinishing()) {
                callback.onInvalid(null);
            }
        }
    }
}
