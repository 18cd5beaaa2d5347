package app.fragments;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.function.Predicate;

/**
 * Checks if the provided merchant has the same id as the merchant.
 */
public final class MerchantIdPredicate implements Predicate {
    public final Merchant merchant;

    public MerchantIdPredicate(final Merchant merchant) {
        this.merchant = merchant;
    }

    @Override // java.util.function.Predicate
    public final boolean test(final Object o) {
        // Matches by id alone; other merchant fields are ignored.
        return ((Merchant) o).getId() == merchant.getId();
    }
}
