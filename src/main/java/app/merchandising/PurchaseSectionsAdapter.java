/*
 * Assembles the sections of a purchase screen in display order: summary, items, an optional pickup
 * section, shipping and billing, then merchant. When PurchaseHelper accepts the status and source,
 * the adapter also asks PriceHelper for the vintages' details. A VintageCallback bound to this
 * adapter receives the result.
 */
package app.merchandising;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.Shipping;
import com.soltator.jsonModels.Status;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.callbacks.VintageCallback;
import app.navigation.PriceHelper;
import app.purchase.PurchaseHelper;
import section.SectionHost;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class PurchaseSectionsAdapter extends SectionHost {
    public final List<PurchaseItem> purchaseItems;
    public final String source;
    public final Status status;
    public final PurchaseItemsSection itemsSection;
    public final FragmentActivity activity;
    /**
     * Same list object as purchaseItems.
     */
    public final List<PurchaseItem> items;

    public PurchaseSectionsAdapter(FragmentActivity activity, List<PurchaseItem> purchaseItems, Status status, PickupLocation selectedLocation, Shipping shipping, Billing billing, MerchantBackend merchantBackend, Currency currency, String source, boolean dollar) {
        this.purchaseItems = purchaseItems;
        this.items = purchaseItems;
        this.activity = activity;
        this.status = status;
        this.source = source;
        sections.add(new SummarySection(this, purchaseItems.size()));
        itemsSection = new PurchaseItemsSection(this, activity, purchaseItems, merchantBackend, currency, source, dollar);
        sections.add(itemsSection);
        // The pickup section is added only when a pickup location was chosen.
        if (selectedLocation != null) {
            sections.add(new PickupSection(this, activity, selectedLocation));
        }
        sections.add(new ShippingBillingSection(this, shipping, billing, selectedLocation));
        sections.add(new MerchantSection(this, merchantBackend));
        if (PurchaseHelper.isVintageSection(status, source)) {
            loadVintages(purchaseItems);
        }
    }

    public final void loadVintages(List<PurchaseItem> purchaseItems) {
        ArrayList<Long> vintageIds = new ArrayList<>();
        // Items without a vintage are skipped, and an empty id list is still passed on to
        // PriceHelper.
        for (PurchaseItem item : purchaseItems) {
            if (item.vintage != null) {
                vintageIds.add(item.vintage.getId());
            }
        }
        PriceHelper.loadVintageDetails(vintageIds, new VintageCallback(this));
    }

    /** Loads the order's wines again. */
    public final void refresh(FragmentActivity activity) {
        // The activity argument is not used; the items given to the constructor are loaded again.
        loadVintages(purchaseItems);
    }

}
