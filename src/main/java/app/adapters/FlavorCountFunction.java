/*
 * Gives the keyword count of a FlavorKeywordAndGroup as an int, and one shared INSTANCE serves
 * every caller.
 */
package app.adapters;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

public final class FlavorCountFunction implements ToIntFunction {

    public static final FlavorCountFunction INSTANCE = new FlavorCountFunction();

    @Override
    public final int applyAsInt(Object obj) {
        // The cast is unchecked, so an argument of any other type throws ClassCastException.
        return ((FlavorKeywordAndGroup) obj).flavorKeyword.count;
    }
}
