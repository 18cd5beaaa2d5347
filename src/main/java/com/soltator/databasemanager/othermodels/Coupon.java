package com.soltator.databasemanager.othermodels;

public class Coupon {
    public String code;
    /** The server's word on the code. */
    public String message;

    public Coupon() {
    }
}
