package androidx.viewpager2.adapter;

/**
 * Kotlin's string concatenation helpers under their shrunk name.
 */
public final class a_2 {
    public static String g(String start, String end) {
        return start + end;
    }

    public static String e(String start, long value) {
        return start + value;
    }
}
