package com.soltator.jsonModels;

/**
 * A purchase order as the server keeps it after submission.
 */
public class PurchaseOrderFull {

    public long id;
    public long cart_id;
    public Status status;
    public double seen_total;
    public String pay_confirm_url;
    public String payment_token;
    public Shipping shipping;
    public Billing billing;
}
