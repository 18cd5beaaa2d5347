/*
 * Pairs a long id with a checkout price, both final; the price reference may be null.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public class PriceHolder {

    public final long id;
    public final CheckoutPriceBackend price;

    public PriceHolder(long id, CheckoutPriceBackend price) {
        this.id = id;
        this.price = price;
    }
}
