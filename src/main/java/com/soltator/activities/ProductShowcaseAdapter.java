package com.soltator.activities;

/**
 * The product showcase's slides. Their buttons go to the listener the showcase screen sets
 * while it shows.
 */
public class ProductShowcaseAdapter {
    public interface Listener {
        void next();

        void createAccount();
    }

    public static Listener listener;
}
