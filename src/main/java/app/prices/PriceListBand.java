/*
 * Opens the add to cart sheet for a tapped price, passing the vintage id, the wine id when the
 * vintage has one, and a fixed source label in the sheet's arguments.
 */
package app.prices;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.AddToCartBottomSheetFragment;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

/**
 * A band of a vintage's prices; a tapped price opens the add to cart sheet for that vintage.
 */
public class PriceListBand {
    public final FragmentActivity activity;

    public PriceListBand(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showPrice(Vintage vintage, PriceAvailabilityBackend priceAvailability) {
        Bundle extras = new Bundle();
        extras.putLong("vintage_id", vintage.getId());
        // putLong takes a primitive long, so a null wine id would fail on unboxing; the key is
        // left out instead.
        if (vintage.getWine_id() != null) {
            extras.putLong("wine_id", vintage.getWine_id());
        }
        extras.putString("source_string", "price list");
        AddToCartBottomSheetFragment.newInstance(extras).show(activity.getSupportFragmentManager(), "addToCart");
    }
}
