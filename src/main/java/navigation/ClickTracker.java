/*
 * Keeps a tap count per context in one static map shared by the whole process.
 */
package navigation;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the taps in each band context.
 */
public class ClickTracker {

    public static final Map<String, Integer> clicks = new HashMap<>();

    public static synchronized void report(String context) {
        Integer count = clicks.get(context);
        // The first report for a context stores 1; synchronized keeps concurrent reports from
        // losing a count.
        clicks.put(context, count == null ? 1 : count + 1);
    }
}
