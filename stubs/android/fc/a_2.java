// Stand-in for Firebase Performance's transport (shrunk name a_2): events are kept in memory under
// their log source name instead of being sent.
package fc;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final Object factory;
    public final String logSourceName;
    public final List<b_2> sent = new ArrayList<>();

    public a_2(Object factory, String logSourceName) {
        this.factory = factory;
        this.logSourceName = logSourceName;
    }

    public synchronized void a(b_2 event) {
        sent.add(event);
    }
}
