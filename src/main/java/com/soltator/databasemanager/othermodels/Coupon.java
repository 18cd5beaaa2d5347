package com.soltator.databasemanager.othermodels;

public class Coupon {
    public String code;
    /** The server's word on the code. */
    public String message;
    /** What the code takes off the cart's subtotal. */
    public double amount;

    public Coupon() {
    }
}
