package app.shipping;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The address finder's background checks. */
public class AddressViewModel extends ViewModel {
    /** Whether the cart's merchant ships to the address found (ShippingCheckJob). */
    public final MutableLiveData<Boolean> shippingCheck = new MutableLiveData<>();
}
