package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.Currency;
import java.util.List;

/**
 * An order placed at a merchant, as the order history shows it.
 */
public class PurchaseOrder {

    public long id;
    public Status status;
    public List<PurchaseItem> items;
    public boolean items_tax_included;
    public Currency currency_code;
    public MerchantBackend merchant;
    public PickupLocation pickup_location_details;
    public Shipping shipping;
    public Billing billing;
    public Tokens tokens;

    /**
     * The tokens that allow changing the order into each status.
     */
    public static class Tokens {
        public String Cancelled;
    }
}
