/*
 * Shows one cart. The checkout button is wired at once with the cart id from the arguments; then
 * the cart is fetched asynchronously, and showCart fills in the merchant, the bottle count, the
 * total and the zip field, and enables checkout only for a valid cart. A failed or unsuccessful
 * fetch leaves the layout as it was inflated.
 */
package com.soltator.marketsection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Locale;

import api.ApiClient;
import app.navigation.CartViewBinder;

/**
 * One merchant's cart (argument ARG_SHOPPING_CART_ID): the merchant, the number of bottles, the
 * total, and checkout, which opens the order summary.
 */
public class ShoppingCartFragment extends Fragment {

    public long cartId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        // Bundle.getLong gives 0 when the argument is missing.
        cartId = requireArguments().getLong("ARG_SHOPPING_CART_ID");
        view.findViewById(R.id.checkout).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), OrderSummaryActivity.class).putExtra("cart_id", cartId)));
        ApiClient.getInstance().getService().getCart(cartId).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                // The activity check drops a response that arrives after the fragment was
                // detached; showCart then runs on the main thread.
                if (response.isSuccessful() && response.body() != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> showCart(view, response.body()));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
            }
        });
        return view;
    }

    void showCart(View view, CartBackend cart) {
        // The bottle count is the sum of item quantities: items of 2 and 3 give 5, which both
        // picks the plural form and is the number shown. A cart without items shows 0, and the
        // total is printed with two decimals after the currency.
        int bottles = 0;
        if (cart.items != null) {
            for (CartBackend.Item item : cart.items) {
                bottles += item.quantity;
            }
        }
        ((TextView) view.findViewById(R.id.cart_merchant)).setText(cart.merchant != null ? cart.merchant.name : null);
        ((TextView) view.findViewById(R.id.cart_bottles)).setText(getResources().getQuantityString(R.plurals.num_bottles, bottles, bottles));
        ((TextView) view.findViewById(R.id.cart_total)).setText(String.format(Locale.US, "%s %.2f", cart.currency, cart.total_amount));
        new CartViewBinder.ZipCodeAdapter(getActivity()).bind(view.findViewById(R.id.cart_zip), cart.shipping_zip,
                new CartViewBinder.ZipCodeAdapter.ZipCodeItem(cart.shipping_country, cart.id));
        // The checkout listener is already set, so this flag alone decides whether checkout can be
        // tapped.
        view.findViewById(R.id.checkout).setEnabled(cart.valid);
    }
}
