package validation;

import com.soltator.jsonModels.address.AddressValidation;

import java.io.IOException;
import java.util.Map;

import api.ApiClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * The background work of an address check: the server validates (or, for a lookup, looks up)
 * the address's zip code in the country, and the answer is posted to the view model.
 */
public final class ValidateAddressTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean lookup;
    public final AddressValidationViewModel viewModel;
    public final String countryCode;
    public final Map<String, String> fieldValues;

    public ValidateAddressTask(boolean lookup, AddressValidationViewModel viewModel, String countryCode, Map<String, String> fieldValues, Continuation<?> continuation) {
        this.lookup = lookup;
        this.viewModel = viewModel;
        this.countryCode = countryCode;
        this.fieldValues = fieldValues;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String zip = fieldValues.get("zip");
        AddressValidation result = null;
        try {
            Response<AddressValidation> response = lookup
                    ? ApiClient.getInstance().getService().lookupAddress(countryCode, "zip", zip).execute()
                    : ApiClient.getInstance().getService().validateAddressField(countryCode, "zip", zip).execute();
            if (response.isSuccessful()) {
                result = response.body();
            }
        } catch (IOException e) {
        }
        if (result == null) {
            // No answer counts as not valid, with no message of the server's.
            result = new AddressValidation();
        }
        viewModel.validationResult.postValue(result);
        return Unit.INSTANCE;
    }
}
