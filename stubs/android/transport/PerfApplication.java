// Stand-in for Firebase Performance's transport: the service is not in this build, so metrics are
// kept in memory instead of being sent.
package transport;

import java.util.ArrayList;
import java.util.List;

public class PerfApplication {
    public final List<ProgressEvent> sent = new ArrayList<>();

    public void dispatch(Object metric, Object state) {
        sent.add(new ProgressEvent(metric, state));
    }
}
