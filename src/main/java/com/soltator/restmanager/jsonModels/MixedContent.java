package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * One wine of a mixed case and how many bottles of it.
 */
public class MixedContent {

    public Item item;
    public int quantity;

    public static class Item {
        public VintageBackend vintage;
        public CheckoutPriceBackend price;
    }
}
