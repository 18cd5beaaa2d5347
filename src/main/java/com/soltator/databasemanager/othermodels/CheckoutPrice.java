package com.soltator.databasemanager.othermodels;

public class CheckoutPrice {

    public long id;
}
