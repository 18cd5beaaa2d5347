/*
 * One shipping service offered for a cart: its id, display name, type, estimate, tax-inclusive
 * price, currency and cart total.
 */
package com.soltator.databasemanager.othermodels;

import java.math.BigDecimal;
import java.util.Currency;

public class CarrierService {
    public String carrierServiceSystemId;
    public String serviceDisplayName;
    public String service_type;
    public String shipping_estimate;
    public BigDecimal priceIncludingTax;
    public Currency currencyCode;
    public CartTotal cart_total;

    public CarrierService() {
    }
}
