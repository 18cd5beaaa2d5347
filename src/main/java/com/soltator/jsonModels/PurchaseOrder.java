package com.soltator.jsonModels;

public class PurchaseOrder {
}
