package com.soltator.jsonModels.address;

/**
 * The server's answer about one address field: whether it is valid, why not, and for a lookup
 * the place it names.
 */
public class AddressValidation {
    public boolean valid;
    public String message;
    public String city;
    public String state;
}
