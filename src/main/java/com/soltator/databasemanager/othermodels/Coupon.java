package com.soltator.databasemanager.othermodels;

/**
 * A cart's promo code: the code, the discount it gives and the server's message about it.
 */
public class Coupon {

    public String code;
    public String message;
    public float amount;
}
