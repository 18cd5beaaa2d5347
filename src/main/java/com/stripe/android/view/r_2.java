/*
 * Handles clicks on shopping-cart rows. onClick maps the view holder's current position to a cart
 * in the adapter's list, then opens the explore results screen for that cart's merchant.
 */
package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.merchandising.ShoppingCartsAdapter;

/**
 * Click listener of several rows; the number picks the row.
 */
public final class r_2 implements View.OnClickListener {
    public final Object target;
    public final Object data;
    public final int id;

    public r_2(Object target, Object data, int id) {
        this.target = target;
        this.data = data;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 17: {
                // A cart's "continue shopping" opens its merchant's wines.
                ShoppingCartsAdapter adapter = (ShoppingCartsAdapter) target;
                ShoppingCartsAdapter.CartViewHolder holder = (ShoppingCartsAdapter.CartViewHolder) data;
                // The holder's current position is read at click time rather than captured at bind
                // time, so it still points at the right cart after rows shift.
                int position = holder.getAdapterPosition();
                // A negative position, such as -1 for NO_POSITION during removal, ends the click
                // instead of indexing carts.
                if (position < 0) {
                    return;
                }
                CartBackend cart = adapter.carts.get(position);
                Intent intent = new Intent();
                intent.setClassName(adapter.activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                intent.putExtra("merchant_id", cart.merchant_id);
                adapter.activity.startActivity(intent);
                return;
            }
            default:
                // Any number other than 17 throws on the first tap.
                throw new IllegalStateException("no r_2 case " + id);
        }
    }
}
