/*
 * A section adapter listing the items of one cart, one text row per item showing its quantity and
 * wine name. Rows are bound straight from cart.items. After the cart field or its items change,
 * the host section has to redraw. The activity, section, actions, source and overviewMode fields
 * are kept with the adapter for other code that uses it.
 */
package app.carts;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Locale;

import app.adapters.CartItemActions;
import app.navigation.MarketSection;
import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/**
 * The items of one cart, a row each with the bottles of it; in overview mode the rows only show.
 */
public class CartItemsOverviewAdapter extends SectionAdapter {
    public final FragmentActivity activity;
    public final MarketSection section;
    public final CartItemActions actions;
    public CartBackend cart;
    public String source;
    public boolean overviewMode;

    public CartItemsOverviewAdapter(SectionHost host, FragmentActivity activity, CartBackend cart, String source, MarketSection section, CartItemActions actions) {
        super(host);
        this.activity = activity;
        this.cart = cart;
        this.source = source;
        this.section = section;
        this.actions = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_overview, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartBackend.Item item = cart.items.get(position);
        ((TextView) holder.itemView).setText(String.format(Locale.US, "%d x %s", item.quantity, item.vintage != null ? item.vintage.getName() : ""));
    }

    @Override
    public int getItemCount() {
        // A null cart or a null item list gives zero rows, so onBindViewHolder never reads from a
        // missing cart.
        return cart != null && cart.items != null ? cart.items.size() : 0;
    }
}
