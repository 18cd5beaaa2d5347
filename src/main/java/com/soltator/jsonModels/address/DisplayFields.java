package com.soltator.jsonModels.address;

/**
 * Which address parts a checkout shows.
 */
public class DisplayFields {

    public Billing billing;
}
