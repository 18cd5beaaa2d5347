package app.navigation;

import java.util.List;

/** Joins parts of a line of text. */
public class StringUtils {

    /** The parts that are not null, separated by ", ". */
    public static String joinWithoutNulls(List<String> parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                joined.append(joined.length() > 0 ? ", " : "").append(part);
            }
        }
        return joined.toString();
    }
}
