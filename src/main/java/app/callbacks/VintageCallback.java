/*
 * Retrofit callback for one wine request. On a successful response with a body, it puts that wine
 * into every purchase item of the adapter whose vintage has the same id, then redraws the whole
 * list. Failures change nothing.
 */
package app.callbacks;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.merchandising.PurchaseSectionsAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts each loaded wine into the order lines that hold it and redraws the list.
 */
public class VintageCallback implements Callback<VintageBackend> {

    private final PurchaseSectionsAdapter adapter;

    public VintageCallback(PurchaseSectionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        VintageBackend vintage = response.body();
        // An unsuccessful status or an empty body leaves the items and the list untouched.
        if (!response.isSuccessful() || vintage == null) {
            return;
        }
        for (PurchaseItem item : adapter.purchaseItems) {
            // Several order lines can hold the same wine, so every match is replaced, not just the
            // first. Items without a vintage are skipped.
            if (item.vintage != null && item.vintage.getId() == vintage.getId()) {
                item.vintage = vintage;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable t) {
    }
}
