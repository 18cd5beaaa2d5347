/*
 * Drives the promo-code part of the order summary. The constructor finds the promo views, wires
 * the add, editor, apply and remove listeners, builds one reusable error dialog and binds the
 * summary with its optional rows switched off. applyCoupon sends the entered code with the cart's
 * shipping settings and updates the dialog, the remove button and the checkout flow from the
 * reply. showCoupon, called by CartUpdateCallback after a removal, swaps the add and remove
 * buttons to match the cart's coupon. Requests use the cart given to the constructor.
 */
package app.checkout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import app.adapters.ActionClickListener;
import analytics.Analytics;
import api.ApiClient;
import app.common.CommonUtils;
import app.listeners2.EditorActionHandler;
import app.listeners2.OkButtonListener;
import app.navigation.CheckoutSummary;
import app.navigation.SummaryTracker;
import app.navigation.TrackerConfig;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

public class PromoCodeController {
    public static final int DEFAULT_CODE = 0;
    public CartBackend cart;
    public AlertDialog errorDialog;
    public CheckoutSummary.CheckoutFlow checkoutFlow;
    public CheckoutSummary.SummaryView summaryView;
    public Context context;
    public View promoFrame;
    public View addPromoCode;
    public View applyPromoCode;
    public EditText promoCodeField;
    public ViewGroup enterPromoCodeFrame;
    public View removeCouponCode;
    public SummaryTracker summaryTracker;
    public SummaryHost host;

    /**
     * It has no members; the error paths cast the host to OrderSummaryActivity to show messages,
     * so any other implementation fails there.
     */
    public interface SummaryHost {

    }

    public PromoCodeController(final Context context, CheckoutSummary.CheckoutFlow checkoutFlow, SummaryHost summaryHost, CartBackend cartBackend, View root, NestedScrollView scrollView, TrackerConfig trackerConfig, SharedPreferences sharedPreferences) {
        this.context = context;
        this.cart = cartBackend;
        this.summaryView = new CheckoutSummary.SummaryView(context, root);
        this.checkoutFlow = checkoutFlow;
        this.host = summaryHost;

        ((TextView) root.findViewById(R.id.order_summary_heading)).setText(R.string.your_order);
        promoFrame = root.findViewById(R.id.promo_frame);
        addPromoCode = root.findViewById(R.id.add_promo_code);
        applyPromoCode = root.findViewById(R.id.apply_promo_code);
        promoCodeField = root.findViewById(R.id.promo_code);
        enterPromoCodeFrame = root.findViewById(R.id.enter_promo_code_frame);
        removeCouponCode = root.findViewById(R.id.remove_coupon_code);

        addPromoCode.setOnClickListener(new ActionClickListener(this, scrollView, context, 2));

        promoCodeField.setOnEditorActionListener(new EditorActionHandler(this, 2));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so back presses and outside taps leave it open until its
        // OK button is pressed.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, OkButtonListener.INSTANCE);
        // Created once here; applyCoupon only changes its message before each show.
        errorDialog = builder.create();

        // The remove button captures this cartBackend, so its requests use the shipping settings
        // the controller started with.
        removeCouponCode.setOnClickListener(new OrderClickListener(this, checkoutFlow, cartBackend, 0));

        applyPromoCode.setOnClickListener(new com.stripe.android.paymentsheet.j_2(this, 21));

        CheckoutSummary.SummaryView summary = this.summaryView;

        // All optional summary rows are switched off before bind runs, so the first render shows
        // none of them.
        summary.showShipping = false;
        summary.showTax = false;
        summary.showDiscount = false;
        summary.showCredits = false;
        summary.showTotal = false;
        summary.bind(cartBackend, false);
        this.summaryTracker = new SummaryTracker(trackerConfig, sharedPreferences);
    }

    /**
     * Does nothing for a null or empty code, not even hiding the keyboard. Otherwise it shows
     * progress, which every response and failure hides, and enqueues the update. The keyboard is
     * hidden right after enqueueing, before any reply arrives.
     */
    public void applyCoupon(final String couponCode, final boolean trackUse) {
        if (TextUtils.isEmpty(couponCode)) {
            return;
        }

        this.checkoutFlow.showProgress();
        final PutCartBody putCartBody = new PutCartBody(couponCode, cart.shipping_country, cart.shipping_state, cart.ice_pack, cart.shipping_zip, cart.carrier_service_system_id, cart.pickup_location_id);
        ApiClient.getInstance().getService().updateCart(PromoCodeController.this.cart.id, putCartBody).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON;
                // A use is recorded for any HTTP response when trackUse is set, whether successful
                // or not, but not on a network failure.
                if (trackUse) {
                    PromoCodeController.this.summaryTracker.recordUse();
                }
                PromoCodeController.this.checkoutFlow.hideProgress();
                if (response.isSuccessful()) {
                    CartBackend cartBackend = response.body();
                    // A coupon_discount with an empty code is tracked as invalid, and its message
                    // goes into the error dialog. A non-empty code shows the remove button. In
                    // either case, and also when coupon_discount is null, the returned cart is
                    // passed to the flow.
                    if (cartBackend.coupon_discount != null) {
                        if (TextUtils.isEmpty(cartBackend.coupon_discount.code)) {
                            Analytics.getInstance().track(analyticsEvent, "Result", "Invalid", "Message", cartBackend.coupon_discount.message, "Promo Code", couponCode);
                            PromoCodeController.this.errorDialog.setMessage(cartBackend.coupon_discount.message);
                            PromoCodeController.this.errorDialog.show();
                        } else {
                            PromoCodeController.this.removeCouponCode.setVisibility(View.VISIBLE);
                            Analytics.getInstance().track(analyticsEvent, "Result", "Valid", "Message", cartBackend.coupon_discount.message, "Promo Code", couponCode);
                        }
                    }
                    PromoCodeController.this.checkoutFlow.onCartUpdated(cartBackend);
                } else if (response.errorBody() != null) {
                    String string;
                    ErrorResponse parseErrorResponse = CommonUtils.parseErrorResponse(response);
                    if (parseErrorResponse == null || parseErrorResponse.getError() == null) {
                        string = PromoCodeController.this.context.getString(R.string.oops_error);
                    } else {
                        string = parseErrorResponse.getError().getMessage();
                    }
                    ((OrderSummaryActivity) PromoCodeController.this.host).M2(string);
                    Analytics.getInstance().track(analyticsEvent, "Result", "Invalid", "Message", string, "Promo Code", couponCode);
                }
            }

            // Progress is hidden and a generic error message is shown.
            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable th) {
                PromoCodeController.this.checkoutFlow.hideProgress();
                ((OrderSummaryActivity) PromoCodeController.this.host).M2(PromoCodeController.this.context.getString(R.string.oops_error));
            }
        });

        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(promoCodeField.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard using the field's application window token, then removes focus from the
     * field.
     */
    public void clearPromoFocus() {
        ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.promoCodeField.getApplicationWindowToken(), 0);
        this.promoCodeField.clearFocus();
    }

    /**
     * A coupon with a non-empty code shows the remove button and hides the add button; no coupon
     * or an empty code does the reverse. The entry frame is hidden in every case.
     */
    public void showCoupon(CartBackend cartBackend) {
            Coupon coupon = cartBackend.coupon_discount;
            if (coupon == null || TextUtils.isEmpty(coupon.code)) {
                removeCouponCode.setVisibility(View.GONE);
                addPromoCode.setVisibility(View.VISIBLE);
            } else {
                removeCouponCode.setVisibility(View.VISIBLE);
                addPromoCode.setVisibility(View.GONE);
            }
            enterPromoCodeFrame.setVisibility(View.GONE);
    }


}
