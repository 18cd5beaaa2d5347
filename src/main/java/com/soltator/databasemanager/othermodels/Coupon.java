package com.soltator.databasemanager.othermodels;

public class Coupon {
    public String code;

    public Coupon() {
    }
}
