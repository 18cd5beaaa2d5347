package app.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers. */
public class ListUtils {

    /** A list that can grow, holding the items given. */
    @SafeVarargs
    public static <T> List<T> createList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
