package app.enums;

/**
 * Type numbers of list items, which start at 1, as enum ordinals.
 */
public class EnumUtils {
    /** The ordinal of a 1-based type number, as view types are. */
    public static int ordinal(int type) {
        return type - 1;
    }

    public static boolean matches(int expected, int type) {
        return expected == type;
    }
}
