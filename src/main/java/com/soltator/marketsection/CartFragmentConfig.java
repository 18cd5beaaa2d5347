package com.soltator.marketsection;

/**
 * The cart screen's configuration value, read when the cart fragment is built.
 */
public class CartFragmentConfig {
    public static final int VALUE = 0;
}
