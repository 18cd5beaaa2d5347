package com.soltator.jsonModels;

public class PurchaseOrderBody {
}
