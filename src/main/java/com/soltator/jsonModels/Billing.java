package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

import java.io.Serializable;

/**
 * What an order is billed to: the billing address and the card's brand and last digits.
 */
public class Billing implements Serializable {

    public Address address;
    public String card_brand;
    public String card_last4;
}
