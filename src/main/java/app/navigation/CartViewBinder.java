package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Locale;

import app.listeners2.MultiClickListener;

/**
 * Rows of a cart. The zip code pill shows where the cart ships and opens the zip code sheet
 * (MultiClickListener case 14); the overview's rows show the savings and the free shipping message.
 */
public class CartViewBinder {

    public static class ZipCodeAdapter {
        public final Context context;

        public ZipCodeAdapter(Context context) {
            this.context = context;
        }

        /** The cart's zip code on the pill, or the prompt when it has none. */
        public void bind(TextView pill, String zipCode, ZipCodeItem item) {
            pill.setText(zipCode != null ? zipCode : pill.getContext().getString(soltator.web.app.R.string.enter_zip_code));
            pill.setOnClickListener(new MultiClickListener(this, item, 14));
        }

        /** The country and cart the zip code is asked for. */
        public static class ZipCodeItem {
            public final String countryCode;
            public final Long shoppingCartId;

            public ZipCodeItem(String countryCode, Long shoppingCartId) {
                this.countryCode = countryCode;
                this.shoppingCartId = shoppingCartId;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public Long getShoppingCartId() {
                return shoppingCartId;
            }
        }
    }

    /** What the cart's coupon saves, as "You save USD 5.00"; hidden when nothing is saved. */
    public static void bindTotalSavings(CartBackend cart, Context context, TextView view) {
        double savings = cart.coupon_discount != null ? cart.coupon_discount.amount : 0;
        if (savings > 0) {
            view.setText(context.getString(soltator.web.app.R.string.cart_total_savings, String.format(Locale.US, "%s %.2f", cart.currency, savings)));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** The server's message on how far the cart is from free shipping; hidden when it sends none. */
    public static void bindFreeShippingMessage(CartBackend cart, TextView view) {
        view.setText(cart.free_shipping_message);
        view.setVisibility(cart.free_shipping_message != null ? View.VISIBLE : View.GONE);
    }
}
