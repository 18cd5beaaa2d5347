package com.soltator.jsonModels.address;

/**
 * Whether the billing address must be checked before paying.
 */
public class Billing {

    public boolean must_validate;
}
