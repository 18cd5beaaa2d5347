/*
 * Runs as a coroutine body: invoke fetches the merchant by id through the REST service with a
 * blocking call, checks whether its country matches countryCode ignoring case, and posts the
 * result to viewModel.shippingCheck. Any outcome but a matching merchant posts false.
 */
package app.shipping;

import android.location.Address;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * The background work of the address finder's shipping check: the merchant ships to an address
 * in its own country. The answer (false when the merchant can't be read) goes to the view model.
 */
public final class ShippingCheckJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final long merchantId;
    public final String countryCode;
    public final AddressViewModel viewModel;
    public final Address address;

    public ShippingCheckJob(long merchantId, String countryCode, AddressViewModel viewModel, Address address, Continuation<?> continuation) {
        this.merchantId = merchantId;
        this.countryCode = countryCode;
        this.viewModel = viewModel;
        this.address = address;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Stays false unless a returned merchant matches, so an unsuccessful answer, a null body
        // or an IOException all post false.
        boolean ships = false;
        try {
            Response<List<MerchantBackend>> response = ApiClient.getInstance().getService()
                    .getMerchants(Collections.singletonList(merchantId)).execute();
            if (response.isSuccessful() && response.body() != null) {
                // Each merchant in the answer is checked. One with the asked id and country "SE"
                // matches a countryCode of "se".
                for (MerchantBackend merchant : response.body()) {
                    if (merchant.id == merchantId && merchant.country != null
                            && merchant.country.equalsIgnoreCase(countryCode)) {
                        ships = true;
                    }
                }
            }
        } catch (IOException e) {
        }
        // Posted after the try, so observers hear an answer even when the call failed.
        viewModel.shippingCheck.postValue(ships);
        // Unit tells the coroutine machinery that the body finished without suspending.
        return Unit.INSTANCE;
    }
}
