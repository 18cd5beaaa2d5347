/*
 * Deferred step that swaps a fresh ShoppingCartFragment into the cart activity's fragment
 * container. The task captures the cart listener, backend cart, merchant-offer flag and ship-to
 * address at construction, and reads them only when run. It hides the progress indicator, builds
 * the fragment's arguments from those values plus the activity intent's unavailable-vintages
 * extra, and commits a replace transaction. It then asks the activity's cartHelper to update
 * against the activity.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.jsonModels.ShipTo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartFragment;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;

public final class ShowCartFragmentTask implements Runnable {
    public final ShoppingCartActivity.CartListener activity;
    public final CartBackend cart;
    public final boolean offerMerchant;
    public final ShipTo shipTo;

    @Override
    public final void run() {
        final ShoppingCartActivity.CartListener callback = this.activity;
        final CartBackend cart = this.cart;
        boolean offerMerchant = this.offerMerchant;
        final ShipTo shipTo = this.shipTo;
        final ShoppingCartActivity ownerActivity = callback.cartActivity;
        // While the fragment manager's state is saved, nothing happens at all, and the progress
        // indicator stays as it is.
        if (!ownerActivity.getSupportFragmentManager().isStateSaved()) {
            final ShoppingCartActivity cartActivity = callback.cartActivity;
            cartActivity.showProgress(false);
            final FragmentManager supportFragmentManager = cartActivity.getSupportFragmentManager();
            final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            final int fragment_container = R.id.fragment_container;
            final long id = cart.id;
            // The list comes from the activity's launch intent, not from the cart, and is passed
            // through unchanged; it is null when the intent lacks the extra.
            final ArrayList list = (ArrayList) cartActivity.getIntent().getSerializableExtra("unavailable_vintages");
            final Bundle arguments = new Bundle();
            // These argument keys are what the new fragment receives through setArguments; each
            // run builds a fresh Bundle and fragment.
            arguments.putLong("ARG_SHOPPING_CART_ID", id);
            arguments.putSerializable("unavailable_vintages", list);
            arguments.putBoolean("ARG_OFFER_MERCHANT", offerMerchant);
            arguments.putSerializable("ARG_SHIP_TO", shipTo);
            final Fragment subFragment = new ShoppingCartFragment();
            subFragment.setArguments(arguments);
            // Replace removes whatever fragment sits in the container, so repeated runs leave only
            // the newest cart fragment.
            transaction.replace(fragment_container, subFragment, null);
            transaction.commit();
            final ShoppingCartActivity activity = cartActivity;
            // Runs right after commit, which schedules the transaction rather than executing it
            // immediately.
            activity.cartHelper.update(activity);
        }
    }

    public ShowCartFragmentTask(final ShoppingCartActivity.CartListener activity, final CartBackend cart, final boolean offerMerchant, final ShipTo shipTo) {
        this.activity = activity;
        this.cart = cart;
        this.offerMerchant = offerMerchant;
        this.shipTo = shipTo;
    }
}
