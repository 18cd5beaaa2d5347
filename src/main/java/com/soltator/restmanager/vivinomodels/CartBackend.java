package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Coupon;

import java.util.List;

/**
 * A shopping cart at one merchant: its items, shipping choices, coupon and totals.
 */
public class CartBackend {

    public long id;
    public MerchantBackend merchant;
    public List<Item> items;
    public String shipping_country;
    public String shipping_state;
    public String shipping_zip;
    public Boolean ice_pack;
    public String carrier_service_system_id;
    public Long pickup_location_id;
    public Coupon coupon_discount;
    public boolean valid;
    public String currency;
    public float subtotal_amount;
    public float total_amount;

    /** One line of the cart: a merchant price and how many bottles of it. */
    public static class Item {
        public long price_id;
        public long vintage_id;
        public int quantity;
    }
}
