package app.checkout;

import app.fragments.MerchantIdPredicate;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.IxdaTixOptions;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class DiscountOrMerchantFilter implements Predicate {
    public final int mode;
    public final Object operand;

    public DiscountOrMerchantFilter(final Object operand, final int mode) {
        this.mode = mode;
        this.operand = operand;
    }

    @Override
    public final boolean test(final Object o) {
        // Mode 0 reads IxdaTixOptions on both sides; any other mode reads a List operand and a
        // Merchant argument, and a mismatched type throws ClassCastException.
        switch (this.mode) {
            // Objects.equals lets two null amounts match.
            case 0: {
                // Same discount amount as the operand's options
                return Objects.equals(((IxdaTixOptions) operand).discountAmount, ((IxdaTixOptions) o).discountAmount);
            }
            // An empty list never matches.
            default: {
                // Merchant matches any entry of the operand list
                return ((List) operand).stream().anyMatch(new MerchantIdPredicate((Merchant) o));
            }
        }
    }
}
