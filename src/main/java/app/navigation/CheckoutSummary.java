package app.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Locale;

/**
 * The checkout screen's side of the order summary, and the summary rows it shows.
 */
public final class CheckoutSummary {

    /** The screen that owns the cart: it shows progress and takes each updated cart. */
    public interface CheckoutFlow {
        void showProgress();

        void hideProgress();

        void onCartUpdated(CartBackend cart);
    }

    /** Binds a cart's amounts into the summary rows found in root; each row shows only when its flag is set. */
    public static class SummaryView {
        public final Context context;
        public final View root;
        public boolean showShipping = true;
        public boolean showTax = true;
        public boolean showDiscount = true;
        public boolean showCredits = true;
        public boolean showTotal = true;

        public SummaryView(Context context, View root) {
            this.context = context;
            this.root = root;
        }

        /** animate fades the rows in. The cart carries no shipping, tax or credit amounts, so only subtotal, discount and total are filled. */
        public void bind(CartBackend cart, boolean animate) {
            boolean hasCoupon = cart.coupon_discount != null && !TextUtils.isEmpty(cart.coupon_discount.code);
            row(R.id.order_subtotal, showTotal, format(cart, cart.subtotal_amount), animate);
            row(R.id.order_discount, showDiscount && hasCoupon, hasCoupon ? cart.coupon_discount.code + " -" + format(cart, cart.coupon_discount.amount) : "", animate);
            row(R.id.order_total, showTotal, format(cart, cart.total_amount), animate);
        }

        private void row(int id, boolean show, String text, boolean animate) {
            TextView view = root.findViewById(id);
            view.setText(show ? text : "");
            view.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show && animate) {
                view.setAlpha(0f);
                view.animate().alpha(1f);
            }
        }

        private static String format(CartBackend cart, double amount) {
            return String.format(Locale.US, "%s %.2f", cart.currency, amount);
        }
    }
}
