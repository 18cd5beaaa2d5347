package app.navigation;

import android.content.Context;
import android.widget.TextView;

import app.listeners2.MultiClickListener;

/**
 * Rows of a cart. The zip code pill shows where the cart ships and opens the zip code sheet
 * (MultiClickListener case 14).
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
}
