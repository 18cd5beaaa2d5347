/*
 * One entry of merchants_with_prices: a merchant paired with its checkout prices.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.List;

public class MerchantWithCheckoutPrices {

    public MerchantBackend merchant;
    public List<CheckoutPriceBackend> prices;
}
