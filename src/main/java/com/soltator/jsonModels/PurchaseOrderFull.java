package com.soltator.jsonModels;

public class PurchaseOrderFull {
}
