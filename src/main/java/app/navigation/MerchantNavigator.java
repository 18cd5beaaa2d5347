package app.navigation;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

/**
 * The merchant whose prices the add to cart sheet is showing.
 */
public class MerchantNavigator {

    public static MerchantBackend current;

    public static void open(MerchantBackend merchant) {
        current = merchant;
    }
}
