package app.merchants;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.function.Function;

/**
 * The keys merchants are mapped by.
 */
public class MerchantKeys {
    public static final Function<Merchant, Long> BY_ID = Merchant::getId;
}
