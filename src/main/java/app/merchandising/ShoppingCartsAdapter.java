/*
 * Shows one card per cart, each holding a nested RecyclerView whose CompositeAdapter puts the
 * cart's item rows before an ice pack row. onCreateViewHolder builds these nested adapters once
 * per holder, and onBindViewHolder points them at the cart for that position and sets up the
 * buttons, the savings and, behind a feature flag, the free shipping message. Cart callbacks from
 * the item actions and from ice pack toggles are forwarded to overviewHost, which is cast to
 * ShoppingCartsOverviewFragment each time.
 */
package app.merchandising;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CartItemActions;
import app.carts.CartItemsOverviewAdapter;
import app.carts.IcePackAdapter;
import app.checkout.IcePackOption;
import app.composite.CompositeAdapter;
import app.listeners2.ActionClickListener;
import app.navigation.CartActions;
import app.navigation.CartViewBinder;
import app.navigation.FeatureFlags;
import app.navigation.MarketSection;
import app.navigation.MerchantRules;
import app.navigation.OverrideKey;
import section.SectionAdapter;
import com.stripe.android.view.r_2;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

import java.util.List;

public class ShoppingCartsAdapter extends RecyclerView.Adapter implements CartActions.CartListener {
    public final FragmentActivity activity;
    public final FeatureFlags featureFlags;
    /**
     * Not final; getItemCount calls size() on it directly, so it must not be null whenever the
     * count is asked for.
     */
    public List<CartBackend> carts;
    /**
     * Declared as the marker interface, but every use casts it to ShoppingCartsOverviewFragment,
     * so any other implementation fails at the first callback.
     */
    public CartsOverviewHost overviewHost;

    @Override
    public void onRefresh() {
        ((ShoppingCartsOverviewFragment) this.overviewHost).onRefresh();
    }

    @Override
    public void onReload() {
        ((ShoppingCartsOverviewFragment) this.overviewHost).onReload();
    }

    @Override
    public void onCartChanged(CartBackend cartBackend) {
        ((ShoppingCartsOverviewFragment) this.overviewHost).onCartChanged(cartBackend);
    }

    /**
     * Declares no methods, so all calls to the host go through the fragment cast.
     */
    public interface CartsOverviewHost {
    }

    public ShoppingCartsAdapter(FragmentActivity fragmentActivity, List<CartBackend> list, CartsOverviewHost cartsOverviewHost, FeatureFlags featureFlags) {
        this.activity = fragmentActivity;
        this.carts = list;
        this.overviewHost = cartsOverviewHost;
        this.featureFlags = featureFlags;
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public final Button continueButton;
        public final TextView checkoutButton;
        public final RecyclerView cartItems;
        public final SpannableTextView freeShippingMessage;
        public final SpannableTextView totalSavings;

        public CartViewHolder(View view) {
            super(view);
            this.cartItems = (RecyclerView) view.findViewById(R.id.recycler_view);
            this.checkoutButton = (TextView) view.findViewById(R.id.checkout);
            this.freeShippingMessage = (SpannableTextView) view.findViewById(R.id.free_shipping_message);
            this.continueButton = (Button) view.findViewById(R.id.continue_button);
            this.totalSavings = (SpannableTextView) view.findViewById(R.id.cart_total_savings);
        }
    }

    @Override
    public int getItemCount() {
        return this.carts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CartViewHolder cartViewHolder = new CartViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shopping_carts_overview_item, viewGroup, false));
        CompositeAdapter composite = new CompositeAdapter();
        FragmentActivity fragmentActivity = this.activity;
        // The items adapter is set up for the CART_OVERVIEW section, and its CartItemActions get
        // this adapter as their listener, so item changes come back through onRefresh, onReload
        // and onCartChanged.
        CartItemsOverviewAdapter itemsAdapter = new CartItemsOverviewAdapter(composite, fragmentActivity, null, null, MarketSection.CART_OVERVIEW, new CartItemActions(fragmentActivity, fragmentActivity.getSupportFragmentManager(), this, null, MarketSection.CART_OVERVIEW, null, null));
        itemsAdapter.overviewMode = true;
        itemsAdapter.visible = true;
        // The items adapter goes in first, at index 0, and the ice pack adapter second, at index
        // 1; onBindViewHolder fetches them by these indexes.
        composite.adapters.add(itemsAdapter);
        SectionAdapter icePackAdapter = new IcePackAdapter(composite);
        // Starts hidden; a bind shows it only for carts that support an ice pack.
        icePackAdapter.visible = false;
        composite.adapters.add(icePackAdapter);
        cartViewHolder.cartItems.setAdapter(composite);
        // Click listeners get this adapter and the holder, so a reused holder acts for whichever
        // cart it is showing.
        cartViewHolder.checkoutButton.setOnClickListener(new ActionClickListener(this, cartViewHolder, 15));
        cartViewHolder.continueButton.setOnClickListener(new r_2(this, cartViewHolder, 17));
        return cartViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CartViewHolder cartViewHolder = (CartViewHolder) holder;
        CartBackend cartBackend;
        List<CartBackend> list = this.carts;
        // A null list or a null entry skips all binding, and the holder keeps whatever it showed
        // before.
        if (list != null && (cartBackend = list.get(i)) != null) {
            CompositeAdapter composite = (CompositeAdapter) cartViewHolder.cartItems.getAdapter();
            CartItemsOverviewAdapter cartItemsOverviewAdapter = (CartItemsOverviewAdapter) composite.getAdapter(0);
            // The cart is swapped into the reused items adapter, and its parentAdapter is then
            // told to redraw the nested list.
            cartItemsOverviewAdapter.cart = cartBackend;
            cartItemsOverviewAdapter.parentAdapter.notifyDataSetChanged();
            IcePackAdapter icePackAdapter = (IcePackAdapter) composite.getAdapter(1);
            if (cartBackend.supportsIcePack()) {
                // A new IcePackOption and CartActionsCallback are made on every bind, so a toggle
                // always acts on the cart this row now shows.
                icePackAdapter.icePackOption = new IcePackOption(this.activity, cartBackend.id, new CartActionsCallback(this, cartBackend));
                icePackAdapter.visible = true;
            } else {
                icePackAdapter.visible = false;
            }
            // The checkout button appears only for carts marked valid.
            cartViewHolder.checkoutButton.setVisibility(cartBackend.valid ? View.VISIBLE : View.GONE);
            // Continue shopping needs a merchant that is present, not hidden and shoppable; only
            // then does CartActions.canContinueShopping decide.
            if (cartBackend.merchant == null || cartBackend.merchant.hidden || !MerchantRules.isShoppable(cartBackend)) {
                cartViewHolder.continueButton.setVisibility(View.GONE);
            } else if (CartActions.canContinueShopping(cartBackend)) {
                cartViewHolder.continueButton.setVisibility(View.VISIBLE);
            } else {
                cartViewHolder.continueButton.setVisibility(View.GONE);
            }
            CartViewBinder.bindTotalSavings(cartBackend, this.activity, cartViewHolder.totalSavings);
            // The free shipping message is bound only when the flag's value is exactly 1;
            // otherwise this method leaves that view alone.
            if (this.featureFlags.getValue(OverrideKey.show_carts_free_shipping) == 1) {
                CartViewBinder.bindFreeShippingMessage(cartBackend, cartViewHolder.freeShippingMessage);
            }
        }
    }
}
