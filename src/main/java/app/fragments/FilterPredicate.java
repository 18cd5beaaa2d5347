package app.fragments;

import com.soltator.fragments.MerchantRepository;

import java.util.List;
import java.util.function.Predicate;

/**
 * Kind 0 keeps Long ids that are not in loadedIds. Other kinds keep Strings contained in the
 * given List. The constructor takes obj before kind.
 */
public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object obj;

    public FilterPredicate(final Object obj, final int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(final Object o) {
        switch (this.kind) {
            case 0: {
                return !((MerchantRepository) this.obj).loadedIds.contains((Long) o);
            }
            default: {
                return ((List) this.obj).contains((String) o);
            }
        }
    }
}
