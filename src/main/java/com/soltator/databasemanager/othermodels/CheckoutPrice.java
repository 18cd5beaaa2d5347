package com.soltator.databasemanager.othermodels;

public class CheckoutPrice {
    public Long id;
    public Float amount;
    public String currency;

    public CheckoutPrice() {
    }
}
