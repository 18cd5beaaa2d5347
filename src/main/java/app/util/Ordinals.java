package app.util;

/**
 * Compares a case number with a value.
 */
public final class Ordinals {

    public static boolean matches(int ordinal, int value) {
        return ordinal == value;
    }
}
