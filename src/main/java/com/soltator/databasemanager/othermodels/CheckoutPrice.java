/*
 * Holds a checkout price's id, amount and currency; it is Serializable.
 */
package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

public class CheckoutPrice implements Serializable {
    public Long id;
    public Float amount;
    public String currency;

    public CheckoutPrice() {
    }
}
