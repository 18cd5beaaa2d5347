package com.soltator.jsonModels;

public class PurchaseOrderCancelBody {
}
