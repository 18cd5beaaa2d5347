package validation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.address.AddressValidation;

/**
 * Checks an entered address with the server; the answer arrives in validationResult.
 */
public class AddressValidationViewModel extends ViewModel {
    public final MutableLiveData<AddressValidation> validationResult = new MutableLiveData<>();
}
