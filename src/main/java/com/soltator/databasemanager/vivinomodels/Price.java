/*
 * Serializable holder for a PRICE row: amount, pre-discount amount, bottle count and currency text
 * under a Long id, with plain accessors.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A row of table "PRICE". */
public class Price implements Serializable {
    private Long id;
    /**
     * Boxed, so amount may be null, and its getter passes that null through, unlike
     * getDiscounted_from.
     */
    private Float amount;
    private Float discounted_from;
    private Integer bottle_quantity;
    private String currency;

    public Price() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    /** The price before the discount; 0 when the price has none. */
    public float getDiscounted_from() {
        // Unboxes the stored Float and turns null into 0f, so callers get a primitive and no
        // NullPointerException. A stored 0 and a missing value therefore read the same: both null
        // and 0.0f return 0.0.
        return discounted_from != null ? discounted_from : 0f;
    }

    public void setDiscounted_from(Float discounted_from) {
        this.discounted_from = discounted_from;
    }

    public Integer getBottle_quantity() {
        return bottle_quantity;
    }

    public void setBottle_quantity(Integer bottle_quantity) {
        this.bottle_quantity = bottle_quantity;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
