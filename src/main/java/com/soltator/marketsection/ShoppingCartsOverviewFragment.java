/*
 * Lists the stored carts from a snapshot of CartStore.carts taken under the CartStore class lock,
 * shows an empty message when there are none, and redraws through onRefresh. onReload takes a
 * fresh snapshot, while onCartChanged only swaps entries in the adapter's copy. An accepted result
 * from the ice pack screen sets the ice pack on the cart it names.
 */
package com.soltator.marketsection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;

import app.merchandising.ShoppingCartsAdapter;
import app.navigation.CartActions;
import app.navigation.CartStore;
import app.navigation.FeatureFlags;
import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * The shopping carts overview: the list of carts (recycler_view, ShoppingCartsAdapter) and a
 * button back to the market. An accepted ice pack (IcePackInfoActivity, request 1006) is added to
 * its cart.
 */
public class ShoppingCartsOverviewFragment extends Fragment implements ShoppingCartsAdapter.CartsOverviewHost {

    public ShoppingCartsAdapter adapter;
    public View emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_carts_overview, container, false);
        view.findViewById(R.id.browse_market).setOnClickListener(new DispatchingClickListener(this, 24));
        emptyText = view.findViewById(R.id.empty_text);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The snapshot is a new list, so later changes to the store appear only after onReload.
        synchronized (CartStore.class) {
            adapter = new ShoppingCartsAdapter(requireActivity(), new ArrayList<>(CartStore.carts.values()), this, FeatureFlags.getInstance());
        }
        list.setAdapter(adapter);
        onRefresh();
        return view;
    }

    public void onRefresh() {
        // Must run after any change to adapter.carts so that the empty message matches the list.
        emptyText.setVisibility(adapter.carts.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Shows the carts as stored again. */
    public void onReload() {
        synchronized (CartStore.class) {
            adapter.carts = new ArrayList<>(CartStore.carts.values());
        }
        onRefresh();
    }

    public void onCartChanged(CartBackend cart) {
        // Replaces every entry whose id matches; a cart that is not already listed is not added.
        for (int i = 0; i < adapter.carts.size(); i++) {
            if (adapter.carts.get(i).id == cart.id) {
                adapter.carts.set(i, cart);
            }
        }
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1006 answered with RESULT_OK and with data whose
        // ARG_ICE_PACK_ACCEPTED extra is true; anything else is ignored.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
            // A missing cart id extra reads as 0; nothing is set when getCart returns null.
            CartBackend cart = CartStore.getCart(data.getLongExtra("ARG_SHOPPING_CART_ID", 0));
            if (cart != null) {
                CartActions.setIcePack(requireActivity(), adapter, cart, true);
            }
        }
    }
}
