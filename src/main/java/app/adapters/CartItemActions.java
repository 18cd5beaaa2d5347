package app.adapters;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.navigation.CartActions;
import app.navigation.MarketSection;

/**
 * What the rows of a cart's items act on: the screen, the cart (null while the rows show several
 * carts) and who hears of changes.
 */
public class CartItemActions {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final CartActions.CartListener listener;
    public final CartBackend cart;
    public final MarketSection section;
    public final String source;
    public final String campaign;

    public CartItemActions(FragmentActivity activity, FragmentManager fragmentManager, CartActions.CartListener listener, CartBackend cart, MarketSection section, String source, String campaign) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.cart = cart;
        this.section = section;
        this.source = source;
        this.campaign = campaign;
    }
}
