/*
 * A function that sums the flavor keyword counts in a map entry's list value.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

public final class ReviewCountSumFunction implements Function {
    public static final ReviewCountSumFunction INSTANCE;

    public ReviewCountSumFunction() {
    }

    @Override // java.util.function.Function
    public final Object apply(final Object obj) {
        // The value must be an ArrayList of flavor keyword-and-group objects. Counts 3 and 5 give
        // 8, an empty list gives 0, and the sum is boxed to Integer.
        return ((ArrayList) ((Map.Entry) obj).getValue()).stream().mapToInt(FlavorCountFunction.INSTANCE).sum();
    }

    static {
        INSTANCE = new ReviewCountSumFunction();
    }
}
