package n;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's runtime checks under their shrunk name.
 */
public final class b_2 {
    /** checkNotNullExpressionValue */
    public static void l(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void m(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** check(condition) { message } */
    public static void o(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
