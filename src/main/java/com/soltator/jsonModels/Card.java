package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * One card of a banner: a vintage, or a user's vintage, with what it was picked for.
 */
public class Card {

    public UserVintageBackend user_vintage;
    public VintageBackend vintage;
    public Metadata metadata;

    public static class Metadata implements java.io.Serializable {
        public WineStyle wine_style;
        public CheckoutPriceBackend checkout_price;
    }
}
