package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Address;

/**
 * A place where an order can be picked up.
 */
public class PickupLocation {

    public long id;
    public String name;
    public Address address;
}
