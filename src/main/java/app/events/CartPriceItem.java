/*
 * Bundles a cart item, its checkout price and an int quantity in final fields. The constructor
 * stores them unchecked, so nulls or a zero quantity pass through.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public class CartPriceItem {

    public final CartItemBackend item;
    public final CheckoutPriceBackend price;
    public final int quantity;

    public CartPriceItem(CartItemBackend item, CheckoutPriceBackend price, int quantity) {
        this.item = item;
        this.price = price;
        this.quantity = quantity;
    }
}
