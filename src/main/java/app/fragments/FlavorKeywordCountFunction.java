/*
 * Stateless function, shared through one static instance, that maps a FlavorKeywordAndGroup to the
 * count of its flavor keyword.
 */
package app.fragments;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.Function;

public final class FlavorKeywordCountFunction implements Function {
    public static final FlavorKeywordCountFunction instance = new FlavorKeywordCountFunction();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((FlavorKeywordAndGroup) obj).flavorKeyword.count;
    }
}
