package checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.restmanager.vivinomodels.CartBackend;

import tracking.AnalyticsTracker;

/**
 * Helpers of the checkout steps: field errors, the keyboard, step tracking and the shipping step.
 */
public class CheckoutUtils {

    /** The shipping and billing steps hand their address back for these request codes. */
    public static final int REQUEST_SHIPPING_INFO = 2101;
    public static final int REQUEST_BILLING_INFO = 2102;

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows the message under the field. */
    public static void showError(Context context, TextInputLayout layout, String message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    /** Shows the message under a card field, with the card's error icon at its end. */
    public static void showCardError(Context context, TextInputLayout layout, String message, int iconRes) {
        showError(context, layout, message);
        if (layout.getEditText() != null) {
            layout.getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, iconRes), null);
        }
    }

    /** Tracks leaving one checkout step for the next. */
    public static void trackStep(String step, String nextStep, CartBackend cart) {
        AnalyticsTracker.track("Checkout flow - Step", "Step", step, "Next step", nextStep, "Cart ID", cart != null ? cart.id : null);
    }

    /** Opens the shipping step of the cart with the addresses entered so far. */
    public static void openShippingInfo(Activity activity, String countryCode, String currencyCode, Long cartId,
            Address shippingAddress, Address billingAddress, String checkoutFlow) {
        Intent intent = new Intent(activity, AddressFinderActivity.class);
        intent.putExtra("cart_id", cartId != null ? cartId : 0L);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("currency_code", currencyCode);
        intent.putExtra("shipping_address", shippingAddress);
        intent.putExtra("billing_address", billingAddress);
        intent.putExtra("checkout_flow", checkoutFlow);
        activity.startActivityForResult(intent, REQUEST_SHIPPING_INFO);
    }
}
