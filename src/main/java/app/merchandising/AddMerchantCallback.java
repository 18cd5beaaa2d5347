/*
 * Inserts the add-more-from-merchant band row into a MerchandizingAdapter at a fixed position once
 * the band reports it is ready. Both entry points end in onAdded, which first removes the row that
 * an earlier call inserted whenever the adapter's hasPendingUpdate flag is set. The adapter's flag
 * is the state shared across calls.
 */
package app.merchandising;

import app.bands.BandType;
import app.cart.CartBandHost;
import app.market.AddMoreFromMerchantBand;

public class AddMerchantCallback implements AddMoreFromMerchantBand.MerchantBandCallback, CartBandHost {

    public final MerchandizingAdapter adapter;
    public final int position;
    public final AddMoreFromMerchantBand band;

    public AddMerchantCallback(MerchandizingAdapter adapter, int position, AddMoreFromMerchantBand band) {
        this.adapter = adapter;
        this.position = position;
        this.band = band;
    }

    /** CheckoutDispatchTask's band is ready: its row goes in. */
    @Override
    public void onMerchantBandReady() {
        onAdded();
    }

    @Override
    public void onAdded() {
        // The lock is this callback instance, so it orders calls made through this object only,
        // not calls made through other callbacks on the same adapter.
        synchronized (this) {
            // A position of -1 means there is no slot for the row, so nothing is inserted.
            if (position != -1) {
                // If an item is pending, remove it first, then re-add.
                int itemPosition = position;
                if (adapter.hasPendingUpdate) {
                    try {
                        int removedPosition = band.getItemPosition();
                        adapter.removeItemAt(removedPosition);
                        adapter.notifyItemRemoved(removedPosition);
                        // For example, with position 5 and the old row at 3, the new row goes in
                        // at 4; with the old row at 7, it stays at 5.
                        if (removedPosition <= position)
                            itemPosition--; // Removing an item at or above the position shifts it up.
                    } catch (Exception e) {
                    }
                }
                adapter.addViewItem(itemPosition, BandType.ADD_MORE_FROM_MERCHANT, null);
                adapter.notifyItemInserted(itemPosition);
                adapter.recyclerView.smoothScrollToPosition(itemPosition);
                // Setting the flag makes the next call remove this row before adding a new one, so
                // the band shows up only once.
                adapter.hasPendingUpdate = true;
            }
        }
    }
}
