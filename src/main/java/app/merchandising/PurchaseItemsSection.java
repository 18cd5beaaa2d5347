/*
 * Shows one plain text row per purchased item of the order, with the vintage's name as the row's
 * text.
 */
package app.merchandising;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.Currency;
import java.util.List;

import section.SectionAdapter;
import section.SectionHost;

/** One row per wine of the order. */
public class PurchaseItemsSection extends SectionAdapter {

    private final List<PurchaseItem> items;

    public PurchaseItemsSection(SectionHost host, FragmentActivity activity, List<PurchaseItem> items, MerchantBackend merchant, Currency currency, String source, boolean taxIncluded) {
        super(host);
        // The item list is kept as passed, so getItemCount follows its current size.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the bare
        // TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An item without a vintage shows an empty row instead of failing.
        PurchaseItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.vintage != null ? item.vintage.getName() : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
