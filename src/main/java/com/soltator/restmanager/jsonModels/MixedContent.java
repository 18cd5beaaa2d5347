package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;

/**
 * One wine of a mixed case and how many bottles of it.
 */
public class MixedContent implements Serializable {

    public Item item;
    public int quantity;

    public static class Item implements Serializable {
        public VintageBackend vintage;
        public CheckoutPriceBackend price;
    }
}
