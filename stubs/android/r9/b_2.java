// Stand-in for Firebase A/B Testing's FirebaseABTesting (shrunk name r9.b_2): the experiments the
// app runs. A/B Testing is not in this build; c() keeps the list given.
package r9;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class b_2 {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    /** Replaces the running experiments; each needs an "experimentId". */
    public synchronized void c(List<Map<String, String>> replacement) throws a_2 {
        for (Map<String, String> experiment : replacement) {
            if (!experiment.containsKey("experimentId")) {
                throw new a_2("The experiment has no experimentId.");
            }
        }
        experiments.clear();
        experiments.addAll(replacement);
    }
}
