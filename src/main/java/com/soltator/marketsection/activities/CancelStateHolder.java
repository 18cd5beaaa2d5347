package com.soltator.marketsection.activities;

import com.soltator.jsonModels.PurchaseOrder;

import states.LoadState;

/**
 * The outcome of an order cancellation, with the order as the server returned it.
 */
public class CancelStateHolder {

    public final LoadState loadState;
    public final PurchaseOrder purchaseOrder;

    public CancelStateHolder(LoadState loadState, PurchaseOrder purchaseOrder) {
        this.loadState = loadState;
        this.purchaseOrder = purchaseOrder;
    }
}
