package app.navigation;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * What a merchant allows: shopping in the app needs a merchant with checkout (status 3).
 */
public class MerchantRules {
    public static boolean isShoppable(CartBackend cart) {
        return cart.merchant != null && cart.merchant.getStatus() == 3;
    }
}
