package utils;

public class ParseUtils {
    /** A numeric id written in a link; throws NumberFormatException when it is not one. */
    public static int parseId(String value) {
        return Integer.parseInt(value.trim());
    }
}
