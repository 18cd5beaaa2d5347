package strings;

/** Joins strings with nothing between. */
public final class StringConcat {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    private StringConcat() {
    }
}
