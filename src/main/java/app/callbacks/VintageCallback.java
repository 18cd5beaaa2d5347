package app.callbacks;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.merchandising.PurchaseSectionsAdapter;
import k10.b_2;
import k10.d_2;
import k10.x_2;

/**
 * Puts each loaded wine into the order lines that hold it and redraws the list.
 */
public class VintageCallback implements d_2<VintageBackend> {

    private final PurchaseSectionsAdapter adapter;

    public VintageCallback(PurchaseSectionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void h(b_2<VintageBackend> call, x_2<VintageBackend> response) {
        VintageBackend vintage = response.b;
        if (!response.a() || vintage == null) {
            return;
        }
        for (PurchaseItem item : adapter.purchaseItems) {
            if (item.vintage != null && item.vintage.getId() == vintage.getId()) {
                item.vintage = vintage;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void c(b_2<VintageBackend> call, Throwable t) {
    }
}
