package com.soltator.jsonModels;

public class MerchantCheckoutPricesAndAvailability {
}
