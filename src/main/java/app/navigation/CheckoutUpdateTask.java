/*
 * Makes blocking Retrofit calls, so run() must run on a worker thread. Type 0 patches one field of
 * the user's address settings. Type 1 patches one field of the cart, after checking whether the
 * shipping country may be sent. For an HTTP error it posts an ErrorRunnable with the server's
 * message; otherwise it posts a CallbackRunnable with the success flag and any error text. Nothing
 * is posted when the activity is null or finishing.
 */
package app.navigation;

import android.app.Activity;

import com.google.android.play.core.assetpacks.y0_2;
import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.R;

import api.ApiClient;
import callbacks.ErrorRunnable;
import errors.ErrorParser;
import retrofit2.Response;
import users.UserStore;

import java.io.IOException;

/**
 * Updates the user's address settings or the cart in the background and reports the outcome on the UI thread.
 */
public final class CheckoutUpdateTask implements Runnable {

    /**
     * 0 for the address constructor and 1 for the cart constructor; run() treats any value other
     * than 0 as the cart path.
     */
    public final int type;
    public final String key;
    public final String value;
    public final String country;
    /**
     * Holds the state string for type 0 and the CartBackend for type 1; run() casts it to match.
     */
    public final Object payload;
    public final Activity activity;
    public final Object callback;

    /**
     * Type 0: key and value become one property of the address object, country is always sent
     * beside it, and payload is the state saved locally when key is "state".
     */
    public CheckoutUpdateTask(String key, String value, String country, String payload, Activity activity, CheckoutRepository.AddressUpdateCallback callback) {
        this.type = 0;
        this.key = key;
        this.value = value;
        this.country = country;
        this.payload = payload;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Type 1: key and value go into the cart body; country is sent only if the cart's shipping
     * country allows shipping.
     */
    public CheckoutUpdateTask(CartBackend cartBackend, String key, String value, String country, Activity activity, CheckoutRepository.CartUpdateListener callback) {
        this.type = 1;
        this.payload = cartBackend;
        this.key = key;
        this.value = value;
        this.country = country;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean result;
        String errorMessage = null;
        String message;
        switch (this.type) {
            case 0:
                String key = this.key;
                String value = this.value;
                String country = this.country;
                String state = (String) this.payload;
                Activity activity = this.activity;
                CheckoutRepository.AddressUpdateCallback callback = (CheckoutRepository.AddressUpdateCallback) this.callback;
                // When y0_2.H() returns false, no request is made and the no-internet string
                // becomes the error message.
                if (y0_2.H()) {
                    JsonObject updateObj = new JsonObject();
                    JsonObject object = new JsonObject();
                    object.addProperty(key, value);
                    object.addProperty("country", country);
                    // For key "state", value "CA" and country "US", the body is
                    // {"address":{"state":"CA","country":"US"}}.
                    updateObj.add("address", object);

                    Response putUserSettingsResponse = null;
                    try {
                        // execute() blocks until the response arrives. An IOException leaves the
                        // response null, which is reported below as a failure with a fixed
                        // message.
                        putUserSettingsResponse = ApiClient.getInstance().getService().updateUserSettings(ApiClient.getInstance().getUserId(), updateObj).execute();
                    } catch (IOException e) {

                    }
                    if (putUserSettingsResponse != null) {
                        if (putUserSettingsResponse.isSuccessful()) {
                            if ("state".equals(key)) {
                                // The state preference is written only for the "state" key and
                                // only after the server accepted it, before the returned user is
                                // saved.
                                CoreApplication.instance.getPreferences().edit().putString("pref_key_state", state).apply();
                            }
                            UserStore.saveUser((UserBackend) putUserSettingsResponse.body());
                            result = true;
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                ErrorResponse errorResponse = null;
                                if (putUserSettingsResponse.errorBody() != null) {
                                    errorResponse = ErrorParser.parseErrorResponse(putUserSettingsResponse);
                                }

                                if (errorResponse != null && errorResponse.getError() != null) {
                                    message = errorResponse.getError().getMessage();
                                } else {
                                    message = putUserSettingsResponse.raw().message();
                                }
                                // An HTTP error uses the parsed error body's message if there is
                                // one, otherwise the raw HTTP status message. It then returns
                                // without posting CallbackRunnable, so the callback hears only
                                // through ErrorRunnable.
                                activity.runOnUiThread(new ErrorRunnable(callback, message, 6));
                            }
                            return;
                        }
                    } else {
                        errorMessage = "updateUserSettingsResponse is null";
                        result = false;
                    }
                } else {
                    errorMessage = activity.getString(R.string.no_internet_connection);
                    result = false;
                }
                if (!(activity == null || activity.isFinishing())) {
                    // detail is null here, so on failure the address callback gets only the
                    // message; on success both are null.
                    activity.runOnUiThread(new CallbackRunnable(result, callback, errorMessage, (String) null, 0));
                    return;
                }
                return;
            default:
                CartBackend cartBackend = (CartBackend) this.payload;
                String cartKey = this.key;
                String cartValue = this.value;
                String cartCountry = this.country;
                Activity activity2 = this.activity;
                CheckoutRepository.CartUpdateListener callback2 = (CheckoutRepository.CartUpdateListener) this.callback;
                if (y0_2.H()) {
                    Response addressResponse = null;
                    try {
                        // A failed address format lookup, whether an IOException, an HTTP error or
                        // an empty body, does not stop the cart update; it only makes shipTo
                        // false.
                        addressResponse = ApiClient.getInstance().getService().getAddressFormat(cartBackend.shipping_country).execute();
                    } catch (IOException e) {
                    }

                    AddressFormat addressFormat;
                    boolean shipTo = addressResponse != null && addressResponse.isSuccessful()
                            && (addressFormat = (AddressFormat) addressResponse.body()) != null
                            && ShippingUtils.isShippingAllowed(addressFormat.ship_to);
                    // The coupon code is resent only when the cart has a discount, ice_pack keeps
                    // the cart's current value, and country is null unless shipTo holds.
                    PutCartBody body = new PutCartBody(cartBackend.coupon_discount != null ? cartBackend.coupon_discount.code : null, cartKey, cartValue, cartBackend.ice_pack, shipTo ? cartCountry : null, null, null);
                    Response apiResponse = null;
                    try {
                        apiResponse = ApiClient.getInstance().getService().updateCart(cartBackend.id, body).execute();
                    } catch (IOException e) {

                    }
                    if (apiResponse != null) {
                        if (apiResponse.isSuccessful()) {
                            // The stored cart is the server's returned body, not the cart passed
                            // in.
                            CheckoutRepository.storeCart((CartBackend) apiResponse.body());
                            errorMessage = null;
                            result = true;
                        } else {
                            if (!(activity2 == null || activity2.isFinishing())) {
                                ErrorResponse errorResponse2 = null;
                                if (apiResponse.errorBody() != null) {
                                    errorResponse2 = ErrorParser.parseErrorResponse(apiResponse);
                                }

                                if (errorResponse2 == null || errorResponse2.getError() == null) {
                                    message = apiResponse.raw().message();
                                } else {
                                    message = errorResponse2.getError().getMessage();
                                }
                                activity2.runOnUiThread(new ErrorRunnable(callback2, message, 7));
                            }
                            return;
                        }
                    } else {
                        // An IOException on the cart request ends here with result false and no
                        // error text.
                        result = false;
                    }
                } else {
                    errorMessage = activity2.getString(R.string.no_internet_connection);
                    result = false;
                }
                if (activity2 != null && !activity2.isFinishing()) {
                    // The same error text is passed as both message and detail to the cart
                    // listener.
                    activity2.runOnUiThread(new CallbackRunnable(result, callback2, errorMessage, errorMessage, 1));
                    return;
                }
                return;
        }
    }
}
