/*
 * Shows the buying options for a wine. onCreate reads wine_id and calls refreshMerchants, which
 * asks the server for the wine's checkout prices in the user's country and state through a
 * WineIndexPricesCallback. Results come back through updateVintages and onRequestFinished, which
 * both run their work on the UI thread. The adapter keeps its rows in sections, one per ItemType,
 * in a LinkedHashMap; rows are ordered by the order the sections were inserted, so removing a
 * section and adding it again moves it to the end. Offers are built from vintageHolders only once
 * the count-and-sort section exists.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiClient;
import app.melveno.BuyingOptionViewHolder;
import database.DaoProvider;
import prices.VintagePrices;
import soltator.web.app.R;

/**
 * The buying options of a wine (extra wine_id): each vintage sold in the user's market with its
 * best price, and once asked for, each online shop's offer. Tapping a vintage or an offer's price
 * opens the vintage's add to cart sheet.
 */
public class BuyingOptionsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public BuyingOptionsAdapter adapter;
    public long wineId;
    /**
     * This list is handed to WineIndexPricesCallback; onRequestFinished uses whether it is empty
     * to decide on the empty text.
     */
    public final List<VintageEntry> vintages = new ArrayList<>();
    /** The prices of each vintage, by vintage id. */
    public final Map<Long, VintagePrices> vintageHolders = new HashMap<>();

    public class VintageEntry {
        public final long vintageId;
        public final String label;
        public final String year;

        public VintageEntry(long vintageId, String label, String year) {
            this.vintageId = vintageId;
            this.label = label;
            this.year = year;
        }
    }

    /** A shop's price for one of the vintages. */
    public static class Offer {
        public final MerchantBackend merchant;
        public final CheckoutPriceBackend price;
        public final VintageEntry vintage;

        public Offer(MerchantBackend merchant, CheckoutPriceBackend price, VintageEntry vintage) {
            this.merchant = merchant;
            this.price = price;
            this.vintage = vintage;
        }
    }

    /**
     * Rows follow the order in which sections were inserted, not the order of these constants.
     */
    public enum ItemType {
        VINTAGE,
        SHOW_ONLINE_SHOPS,
        MERCHANT_COUNT_AND_SORT_BY,
        MERCHANT
    }

    public static class Item {
        public final ItemType type;
        /**
         * Also used as the adapter's view type, so each layout gets its own kind of holder.
         */
        public final int layoutRes;
        public final Object data;

        public Item(ItemType type, int layoutRes, Object data) {
            this.type = type;
            this.layoutRes = layoutRes;
            this.data = data;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_options);
        // 0 when the extra is missing.
        wineId = getIntent().getLongExtra("wine_id", 0);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BuyingOptionsAdapter();
        recyclerView.setAdapter(adapter);
        // With false, the progress bar is left as the layout sets it.
        adapter.refreshMerchants(false);
    }

    /** Shows the vintages found; null (nothing found or a failed call) keeps the list as it is. */
    public static void updateVintages(BuyingOptionsActivity activity, long wineId, List<VintageEntry> entries, List vintages) {
        activity.runOnUiThread(() -> {
            // A reply for another wine is dropped, so a late answer cannot overwrite the list;
            // null entries change nothing.
            if (entries == null || wineId != activity.wineId) {
                return;
            }
            // This is the list passed in, the one refreshMerchants gave the callback.
            vintages.clear();
            vintages.addAll(entries);
            // Once the online shops are asked for, each shop's offers, cheapest first, above the vintages.
            if (activity.adapter.sections.containsKey(ItemType.MERCHANT_COUNT_AND_SORT_BY)) {
                List<Offer> offers = new ArrayList<>();
                for (VintageEntry entry : entries) {
                    // Goes through every price of every shop for each vintage, so each offer keeps
                    // the entry it came from.
                    for (MerchantCheckoutPricesAndAvailability available : activity.vintageHolders.get(entry.vintageId).prices) {
                        for (MerchantWithCheckoutPrices merchant : available.merchants_with_prices) {
                            for (CheckoutPriceBackend price : merchant.prices) {
                                offers.add(new Offer(merchant.merchant, price, entry));
                            }
                        }
                    }
                }
                // Cheapest first: an offer at 12.50 comes before one at 19.99.
                offers.sort((a, b) -> Float.compare(a.price.amount, b.price.amount));
                // Locks the adapter like its synchronized methods do, since nothing else guards
                // sections.
                synchronized (activity.adapter) {
                    // Removing the section drops the old offers. Because VINTAGE is removed and
                    // added again below, it then falls after MERCHANT in the map, which is why the
                    // offers end up above the vintages.
                    activity.adapter.sections.remove(ItemType.MERCHANT);
                }
                for (Offer offer : offers) {
                    // Adding without notify; a single notifyDataSetChanged follows once all rows
                    // are in place.
                    activity.adapter.addItem(new Item(ItemType.MERCHANT, R.layout.buying_option_vc_item, offer), false);
                }
            }
            synchronized (activity.adapter) {
                // Removed and added again, the VINTAGE section moves to the end of the row order.
                activity.adapter.sections.remove(ItemType.VINTAGE);
            }
            for (VintageEntry entry : entries) {
                activity.adapter.addItem(new Item(ItemType.VINTAGE, R.layout.buying_option_vintage_item, entry), false);
            }
            // Offered once, below the vintages; its tap (ActionClickListener case 6) replaces it.
            if (!entries.isEmpty() && !activity.adapter.sections.containsKey(ItemType.SHOW_ONLINE_SHOPS)) {
                // Added after the vintages, so it sits below them.
                activity.adapter.addItem(new Item(ItemType.SHOW_ONLINE_SHOPS, R.layout.buying_option_show_online_shops, null), false);
            }
            activity.adapter.notifyDataSetChanged();
            // The list starts at the vintage the wine page showed.
            long startVintageId = activity.getIntent().getLongExtra("vintage_id", 0);
            // Goes through every row and posts a TaskRunnable with the position of each vintage
            // row whose id matches the extra. Without a vintage_id extra the target is 0.
            for (int position = 0; position < activity.adapter.getItemCount(); position++) {
                Item item = activity.adapter.getItem(position);
                if (item.type == ItemType.VINTAGE && ((VintageEntry) item.data).vintageId == startVintageId) {
                    activity.recyclerView.post(new app.dispatch3.TaskRunnable(activity, position, 1));
                }
            }
        });
    }

    /** Ends the waiting state; with no vintage to offer, says so. */
    public static void onRequestFinished(BuyingOptionsActivity activity, long wineId) {
        activity.runOnUiThread(() -> {
            // The progress bar is hidden whatever the outcome of the request.
            activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            activity.findViewById(R.id.empty_text).setVisibility(activity.vintages.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /** merchantId: the shop whose price the sheet takes (an offer's, or a vintage row's best); null for the first shop with a price. */
    void openVintage(VintageEntry entry, Long merchantId) {
        // The merchant extra may be null.
        Intent intent = new Intent(this, QuantityPickerBottomSheetActivity.class);
        intent.putExtra("source_string", "Buying options");
        intent.putExtra("vintage_id", entry.vintageId);
        // Both vintage extras carry the same id: the one of the tapped entry.
        intent.putExtra("requested_vintage_id", entry.vintageId);
        intent.putExtra("merchant", merchantId);
        startActivity(intent);
    }

    /** A shop's offer: who sells it, from where, the vintage when it is not the one asked for, and its price to buy at. */
    void bindOffer(BuyingOptionViewHolder holder, Offer offer) {
        holder.soldBy.setText(getString(R.string.buying_option_sold_by, offer.merchant.name));
        // Turns the country code into its English name, for example "FR" to "France"; with no
        // country the text is null.
        holder.location.setText(offer.merchant.country != null ? new Locale("", offer.merchant.country).getDisplayCountry(Locale.US) : null);
        // The alternate-vintage note shows only when the offer's vintage differs from the one the
        // screen was opened for (0 if none).
        boolean otherVintage = offer.vintage.vintageId != getIntent().getLongExtra("vintage_id", 0);
        holder.alternateVintageMessageContainer.setVisibility(otherVintage ? View.VISIBLE : View.GONE);
        holder.alternateVintage.setText(getString(R.string.buying_option_alternate_vintage, offer.vintage.year));
        holder.priceAgentContainer.setVisibility(View.GONE);
        holder.shoppingCartContainer.setVisibility(View.GONE);
        // Formatted with Locale.US, so a currency of "USD" and an amount of 12.5 show as "USD
        // 12.50".
        holder.buyButton.setText(String.format(Locale.US, "%s %.2f", offer.price.currency, offer.price.amount));
        holder.buyButton.setOnClickListener(v -> openVintage(offer.vintage, offer.merchant.getId()));
    }

    /** The rows, in sections by item type. */
    public class BuyingOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Insertion order is row order; getItem and getItemCount read the sections in this order.
         */
        public final Map<ItemType, List<Item>> sections = new LinkedHashMap<>();

        /**
         * Synchronized, like getItem and getItemCount, so adding a row cannot interleave with a
         * read. The section is created with its first item.
         */
        public synchronized void addItem(Item item, boolean notify) {
            List<Item> section = sections.get(item.type);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(item.type, section);
            }
            section.add(item);
            if (notify) {
                notifyDataSetChanged();
            }
        }

        /** Loads the wine's vintages and their prices again. */
        public void refreshMerchants(boolean showProgress) {
            if (showProgress) {
                findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            }
            String country = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
            String state = CoreApplication.instance.getPreferences().getString("pref_key_state", null);
            ApiClient.getInstance().getService().getWineCheckoutPricesAndAvailability(wineId, country, state)
                    .enqueue(new WineIndexPricesCallback(BuyingOptionsActivity.this, wineId, vintages));
        }

        /**
         * Subtracts each section's size until the position falls inside one. With sizes 2 and 3,
         * position 3 gives the second section's row 1; past the end it returns null.
         */
        synchronized Item getItem(int position) {
            for (List<Item> section : sections.values()) {
                if (position < section.size()) {
                    return section.get(position);
                }
                position -= section.size();
            }
            return null;
        }

        @Override
        public synchronized int getItemCount() {
            int count = 0;
            for (List<Item> section : sections.values()) {
                count += section.size();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // The layout resource is the view type, so onCreateViewHolder receives it as
            // layoutRes.
            return getItem(position).layoutRes;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutRes) {
            if (layoutRes == R.layout.buying_option_show_online_shops) {
                app.melveno.ShowOnlineShopsHolder holder = new app.melveno.ShowOnlineShopsHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
                // The show-online-shops row is the only one given a click listener here, with
                // action 6.
                holder.itemView.setOnClickListener(new app.listeners2.ActionClickListener(holder, this, 6));
                return holder;
            }
            if (layoutRes == R.layout.buying_option_vc_item) {
                // Offer rows get the wine loaded from the local database for wineId.
                return new BuyingOptionViewHolder(parent, DaoProvider.database().getWineDao().load(wineId));
            }
            // Any other layout gets a plain holder; of these, onBindViewHolder fills only VINTAGE
            // rows.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = getItem(position);
            if (item.type == ItemType.MERCHANT) {
                bindOffer((BuyingOptionViewHolder) holder, (Offer) item.data);
                return;
            }
            // The show-online-shops and count-and-sort rows have no data to bind.
            if (item.type != ItemType.VINTAGE) {
                return;
            }
            VintageEntry entry = (VintageEntry) item.data;
            ((TextView) holder.itemView.findViewById(R.id.vintage_year)).setText(entry.year);
            VintagePrices prices = vintageHolders.get(entry.vintageId);
            // When a vintage has no prices yet, its price is blank and a tap passes no merchant.
            CheckoutPriceBackend best = prices != null ? prices.getBestPrice() : null;
            ((TextView) holder.itemView.findViewById(R.id.vintage_price)).setText(best != null ? String.format(Locale.US, "%s %.2f", best.currency, best.amount) : null);
            // The best price's shop is passed, so the sheet opens at the price this row shows.
            holder.itemView.setOnClickListener(v -> openVintage(entry, best != null ? best.merchant_id : null));
        }
    }
}
