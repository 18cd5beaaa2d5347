package tasks;

import java.util.ArrayList;
import java.util.Arrays;

public final class TaskHelper {
    /** A modifiable list holding the given items. */
    public static ArrayList<Object> listOf(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
