/*
 * Holds the shipping amount of a cart total as a BigDecimal.
 */
package com.soltator.databasemanager.othermodels;

import java.math.BigDecimal;

public class CartTotal {
    public BigDecimal shipping_amount;

    public CartTotal() {
    }
}
