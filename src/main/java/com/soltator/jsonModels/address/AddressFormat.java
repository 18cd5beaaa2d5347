package com.soltator.jsonModels.address;

import com.soltator.jsonModels.ShipTo;

import java.util.HashMap;

/**
 * How a country's addresses are entered: its fields by name, what is shown and where it ships to.
 */
public class AddressFormat {

    public HashMap<String, Field> fields;
    public DisplayFields display_fields;
    public ShipTo ship_to;
}
