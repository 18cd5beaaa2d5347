package com.soltator.jsonModels;

/**
 * The state of a purchase order.
 */
public enum Status {
    New,
    Awaiting_Payment_Auth,
    Confirmed,
    Shipped,
    Delivered,
    Cancelled
}
