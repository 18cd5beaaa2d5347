package com.soltator.jsonModels;

/**
 * The price of a number of bottles at the chosen price.
 */
public class Subtotal {

    public int bottleCount;
    public String currency;
    public float amount;
}
