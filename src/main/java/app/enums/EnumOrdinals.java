package app.enums;

/**
 * The ordinal of a 1-based type number, as view types are.
 */
public class EnumOrdinals {
    public static int ordinal(int type) {
        return type - 1;
    }
}
