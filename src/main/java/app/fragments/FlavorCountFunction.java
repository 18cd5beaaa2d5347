/*
 * A stateless function that maps a flavor keyword-and-group object to its keyword's count;
 * ReviewCountSumFunction uses it.
 */
package app.fragments;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

public final class FlavorCountFunction implements ToIntFunction {
    public static final FlavorCountFunction INSTANCE;

    public FlavorCountFunction() {
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(final Object obj) {
        // Throws ClassCastException for any other type.
        return ((FlavorKeywordAndGroup) obj).flavorKeyword.count;
    }

    static {
        INSTANCE = new FlavorCountFunction();
    }
}
