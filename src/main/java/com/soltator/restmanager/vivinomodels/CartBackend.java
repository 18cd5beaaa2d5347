package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Coupon;

import java.util.ArrayList;

/**
 * A shopping cart at one merchant as the REST service sends it.
 */
public class CartBackend {

    public long id;
    public long merchant_id;
    public MerchantBackend merchant;
    public boolean valid;
    public boolean ice_pack;
    public boolean ice_pack_available;
    public String shipping_country;
    public String shipping_state;
    public String shipping_zip;
    public String carrier_service_system_id;
    public ArrayList<CarrierService> carrier_service_details;
    public Long pickup_location_id;
    public PickupLocation pickup_location_details;
    public Coupon coupon_discount;
    public String currency;
    public double subtotal_amount;
    public double total_amount;
    public ArrayList<Item> items;
    /** How far the cart is from free shipping, when the merchant offers it. */
    public String free_shipping_message;

    /** One line of the cart: a merchant price and how many bottles of it. */
    public static class Item {
        public long price_id;
        public long vintage_id;
        public VintageBackend vintage;
        public int quantity;
    }

    public boolean supportsIcePack() {
        return ice_pack_available;
    }
}
