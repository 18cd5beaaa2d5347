package com.soltator.jsonModels;

public class PurchaseItem {
}
