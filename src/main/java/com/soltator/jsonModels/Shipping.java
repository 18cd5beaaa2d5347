package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

/**
 * Where an order is shipped.
 */
public class Shipping {

    public Address address;
}
