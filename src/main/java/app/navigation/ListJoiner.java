package app.navigation;

import java.util.List;

/** Joins list values for SQL IN clauses. */
public class ListJoiner {
    /** The non-null values separated by commas. */
    public static String joinWithoutNulls(List<?> values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            if (value != null) {
                joined.append(joined.length() > 0 ? "," : "").append(value);
            }
        }
        return joined.toString();
    }
}
