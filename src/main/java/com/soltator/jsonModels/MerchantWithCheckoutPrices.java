package com.soltator.jsonModels;

public class MerchantWithCheckoutPrices {
}
